/*
 * Builds the start screen. Each time it is created, it makes both storage folders under external
 * storage. It then fills the list from a string-array resource and maps a tapped row's position to
 * the screen that row starts.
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
 * The app's start. Lists the rows of R.array.arrayMain, each opening its screen, and makes the
 * folders that the recorders write into and that the user puts beat files into.
 */
public class MainActivity extends MenuActivity 
{
	ListView listMain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		
		//folders for the songs and the uploaded beats
		new File(Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Songs").mkdirs();
		// mkdirs returns false when a folder already exists, and the result is ignored. Running
		// this on every start therefore leaves existing folders and their files as they are.
		new File(Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Uploaded Beats").mkdirs();
		
		listMain = (ListView) findViewById(R.id.listMain);
		
		//set the adapter for the list
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainActivity.this, R.array.arrayMain, android.R.layout.simple_list_item_1);
		listMain.setAdapter(adapter);
		
		//set the listener so when something is clicked it knows what to do
		listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(final AdapterView<?> parent, final View v, int position, long id) 
			{
				// Rows are matched by position only, so the entries of R.array.arrayMain must stay
				// in the order of these three checks. A row past index 2 starts nothing.
				if(position == 0)
				{
					startActivity(new Intent(MainActivity.this, BeatActivity.class));
				}
				if(position == 1)
				{
					startActivity(new Intent(MainActivity.this, SavedActivity.class));
				}
				if(position == 2)
				{
					startActivity(new Intent(MainActivity.this, MySavedActivity.class));
				}
			}
		});
	}
	
}
