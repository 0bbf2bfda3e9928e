package com.aldeza.beatslayerblack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Lists the beats from R.array.arrayBeats. Tapping a row opens PlayActivity with that row's text
 * as the "beatSelected" extra.
 */
public class BeatActivity extends Activity 
{
	ListView listBeats;
	String selected, beatName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout has to be set before findViewById, which otherwise returns null.
		setContentView(R.layout.list_beats);
		
		String pubid = "YOUR_ADMOB_PUBLISHER_ID";
		AdView adView = new AdView(this, AdSize.SMART_BANNER, pubid);
		// The banner goes into beatsLayout, so that view must be a RelativeLayout for this cast.
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.beatsLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		listBeats  = (ListView) findViewById(R.id.listBeats);
		
		//set the adapter for the list
	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(BeatActivity.this, R.array.arrayBeats, android.R.layout.simple_list_item_1);
	    // Specify the layout to use when the list of choices appears
	    adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
	    // Apply the adapter to the list
	    listBeats.setAdapter(adapter);
	    
	    //set the listener so when something is clicked it knows what to do
	    listBeats.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {
			// Positions 0 through 12 all do the same thing with the tapped row's text. A row at
			// position 13 or beyond starts nothing, so a longer array needs more branches here.
			public void onItemClick(final AdapterView<?> parent, final View v, int position, long id) 
			{
				if(position == 0)
		        {
		        	// The text passed on must match, ignoring case, one of the names
		        	// PlayActivity.restartBeat checks, or no player is created there. The cast
		        	// needs plain entries in the array, since a styled entry is not a String.
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
		        if(position == 1)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 2)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 3)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 4)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 5)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 6)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 7)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 8)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 9)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 10)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 11)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
				if(position == 12)
		        {
		        	selected = (String) listBeats.getItemAtPosition(position);
		        	
					//start activity
					final Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					//extra stuff to pass to the next activity
					intent.putExtra("beatSelected", selected);
		        	startActivity(intent);
		        }
			}
		});
	}

	/**
	 * Returning true makes the menu show.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	//option for phone back click
	public void onBackPressed() 
	{
		//start activity
		final Intent intent = new Intent(BeatActivity.this, MainActivity.class);
		startActivity(intent);
		return ;
	}
	
	//menu options
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// True tells the system the item was handled. Other items fall through to the default
		// handling.
		boolean retVal = true;
		
		switch(item.getItemId())
		{
			//get help
			case R.id.menu_help:
				
				//start activity
				final Intent help = new Intent(BeatActivity.this, HelpActivity.class);
				startActivity(help);
				
				break;
			//leave to the home screen
			case R.id.menu_exit:
				// ACTION_MAIN with CATEGORY_HOME brings up the home launcher. This activity is
				// only sent to the background, not finished.
				Intent i = new Intent();
				
				i.setAction(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);

				startActivity(i);           
				break;
			default:
				retVal = super.onOptionsItemSelected(item);
		}
		
		return retVal;
	}
	
}
