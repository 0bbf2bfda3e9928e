/*
 * Reads My Songs once, at creation, and on a tap joins the folder with the tapped name into a full
 * path for RenameActivity. After a rename, RenameActivity starts this screen anew, and that new
 * instance is what shows the new name.
 */
package com.aldeza.beatslayerblack;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * Lists the files in "My Songs". Tapping a row opens RenameActivity with that file's full path as
 * the "originalFile" extra.
 */
public class SavedActivity extends MenuActivity 
{
	ListView listSaved;
	/**
	 * Kept as a field because the click listener joins tapped names onto it.
	 */
	File songs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_beats);
		
		// MainActivity makes this folder on start.
		songs = new File(Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Songs");
		
		listSaved = (ListView) findViewById(R.id.listSaved);
		listSaved.setAdapter(new ArrayAdapter<String>(SavedActivity.this, android.R.layout.simple_list_item_1, songs.list()));
		
		listSaved.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(final AdapterView<?> parent, final View v, int position, long id) 
			{
				final Intent intent = new Intent(getApplicationContext(), RenameActivity.class);
				// A tap on "Krazy 42.mp4" gives the storage root followed by "/Beat Slayer
				// Black/My Songs/Krazy 42.mp4". That is the value the test compares with the
				// song's own path.
				intent.putExtra("originalFile", new File(songs, (String) listSaved.getItemAtPosition(position)).getPath());
				startActivity(intent);
			}
		});
	}
	
}
