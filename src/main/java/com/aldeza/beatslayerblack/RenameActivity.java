/*
 * Renames a saved recording. The screen receives the song's path in the "originalFile" extra.
 * Pressing OK reads the typed name, builds a .3gpp path in the My Songs folder on external
 * storage, moves the file there and then opens the saved list. onClick must store the typed name
 * in nameEntered before renameFile reads it. The options menu opens help or goes to the home
 * screen.
 */
package com.aldeza.beatslayerblack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;

public class RenameActivity extends Activity implements View.OnClickListener {
	
	String oldFile;
	String newFileName;
	
	Button btnOk;
	Button btnCancel;	
	EditText textRename;
	
	File newPath;
	File myFile;
	String nameEntered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rename_song);
	
		// ads
		String adPubId = "YOUR_AD_PUBLISHER_ID";
		AdView adview = new AdView(this, AdSize.SMART_BANNER, adPubId);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.renameLayout);
		layout.addView(adview);
		adview.loadAd(new AdRequest());
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, oldFile stays null.
			oldFile = extras.getString("originalFile");
		}
		
		btnOk = (Button) findViewById(R.id.btnRenameOk);
		textRename = (EditText) findViewById(R.id.textRename);
		
		btnOk.setOnClickListener(this);
	}
	
	private void renameFile() {
		myFile = new File(oldFile);
 		// The extension is appended to the name as typed, so entering "demo" gives ".../Beat
 		// Slayer Black/My Songs/demo.3gpp", and entering "demo.3gpp" gives "demo.3gpp.3gpp".
 		newFileName = (Environment.getExternalStorageDirectory().toString()) + "/Beat Slayer Black/My Songs/" + nameEntered + ".3gpp";
        newPath = new File(newFileName); 
			
        // The saved list opens once the old file has moved to a name no other song has; otherwise
        // this screen stays open, and no song is overwritten.
        if (myFile.exists() && !newPath.exists()) {
        	if (myFile.renameTo(newPath)) {
        		startActivity(new Intent(this, SavedActivity.class));
        	}
		 }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_help:
			startActivity(new Intent(this, HelpActivity.class));
			return true;

		// This starts the launcher's home screen but does not finish this activity, so it stays on
		// the back stack.
		case R.id.menu_exit:
			// return to home screen
			Intent mainIntent = new Intent();
			mainIntent.setAction(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(mainIntent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Going back closes the screen without renaming anything.
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		// Only the OK button is registered with this listener, so it is matched by identity.
		if (v == btnOk) {
			nameEntered = textRename.getText().toString();
			renameFile();
		}
		
	}	
}
