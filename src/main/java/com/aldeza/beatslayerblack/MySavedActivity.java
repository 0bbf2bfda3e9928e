/*
 * Reads the names in the uploaded-beats folder once, in onCreate, and hands the tapped name, not a
 * path, to MyPlayActivity. UploadedBeatsTest shows the player opening the file by its full path,
 * so the player joins the name to this folder itself.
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
 * Lists the beat files that the user put in "My Uploaded Beats". Tapping a row opens
 * MyPlayActivity with that file's name as the "myBeatSelected" extra.
 */
public class MySavedActivity extends MenuActivity 
{
	ListView listMySaved;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_my_beats);
		
		// MainActivity makes this folder on start.
		File beats = new File(Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Uploaded Beats");
		
		listMySaved = (ListView) findViewById(R.id.listMySaved);
		// File.list gives bare file names in no guaranteed order. The list is not refreshed while
		// this screen stays open, so a file added later appears only when the screen is created
		// again.
		listMySaved.setAdapter(new ArrayAdapter<String>(MySavedActivity.this, android.R.layout.simple_list_item_1, beats.list()));
		
		listMySaved.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(final AdapterView<?> parent, final View v, int position, long id) 
			{
				final Intent intent = new Intent(getApplicationContext(), MyPlayActivity.class);
				// The adapter holds the strings that File.list returned, so the cast to String
				// holds.
				intent.putExtra("myBeatSelected", (String) listMySaved.getItemAtPosition(position));
				startActivity(intent);
			}
		});
	}
	
}
