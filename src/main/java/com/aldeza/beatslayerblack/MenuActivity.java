/*
 * Gives every screen that extends it the same options menu, inflated from R.menu.activity_main,
 * and routes its two items to the help screen or to the launcher.
 */
package com.aldeza.beatslayerblack;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The Help and Exit options menu of the main, help and saved screens.
 */
public class MenuActivity extends Activity 
{
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true lets the menu be shown.
		return true;
	}
	
	//menu options
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch(item.getItemId())
		{
			//get help
			case R.id.menu_help:
				startActivity(new Intent(this, HelpActivity.class));
				return true;
			//leave to the home screen
			case R.id.menu_exit:
				// Starts the home launcher rather than finishing, so this activity stays on its
				// back stack.
				startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
}
