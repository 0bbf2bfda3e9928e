/*
 * Shows the help layout and inherits the shared Help and Exit options menu from MenuActivity.
 */
package com.aldeza.beatslayerblack;

import android.os.Bundle;

/**
 * Shows how to use the app.
 */
public class HelpActivity extends MenuActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_menu);
	}
	
}
