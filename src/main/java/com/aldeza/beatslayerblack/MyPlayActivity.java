/*
 * Plays a beat file the user supplied from external storage and records the microphone to an MP4
 * file while it plays. The file name arrives as the "myBeatSelected" extra, and onCreate builds
 * both paths and a prepared player, SongMP, which the buttons drive. The record button toggles a
 * take: the first press starts the recorder and then the beat, the second stops them, picks a new
 * time-stamped output name and opens SavedActivity. Each stop, from the stop button or onStop,
 * releases SongMP and has restartSong build a replacement.
 */
package com.aldeza.beatslayerblack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MyPlayActivity extends Activity implements View.OnClickListener
{
	ImageButton btnPly, btnPau, imageBtnRec;
	Button btnStop, btnRecord, btnStopRec;
	MediaPlayer mp, mp2, SongMP;
	String beat, playThis, fileName, date, theDate, outputFile, myBeat, filePath;
	/**
	 * Holds a recorder only while a take is running; onClick and onBackPressed test it for null to
	 * tell whether recording is in progress.
	 */
	MediaRecorder mr;
	int fileNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_my_beats);
		
		//keeps the screen on while app is running
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//adds ads to program
		String pubid = "YOUR_ADMOB_PUBLISHER_ID";
		AdView adView = new AdView(this, AdSize.SMART_BANNER, pubid);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.playLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			// Without extras myBeat stays null, and string concatenation then puts the text "null"
			// into both file paths.
			myBeat = extras.getString("myBeatSelected");
		}
		
		getCurrDate();
		// The name is the beat name, a space, the timestamp from getCurrDate and ".mp4", so names
		// are distinct only down to the minute.
		fileName = myBeat + " " + theDate + ".mp4";
		
		// The beat is read from the uploaded-beats folder under the exact name passed in, and
		// takes go to the songs folder; neither folder is created here.
		filePath = Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Uploaded Beats/" + myBeat;
		outputFile = Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Songs/" + fileName;
		
		imageBtnRec = (ImageButton) findViewById(R.id.imageBtnMyRec);
		btnStop = (Button) findViewById(R.id.btnMyStop);
		btnPly = (ImageButton) findViewById(R.id.imageMyPlayBtn);
		btnPau = (ImageButton) findViewById(R.id.imageMyPauseBtn);
		imageBtnRec.setOnClickListener(this);
		btnStop.setOnClickListener(this);
		btnPly.setOnClickListener(this);
		btnPau.setOnClickListener(this);
		
		SongMP = new MediaPlayer();
	    try 
	    {
			SongMP.setDataSource(filePath);
		} 
	    catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
	    catch (SecurityException e) {
			e.printStackTrace();
		} 
	    catch (IllegalStateException e) {
			e.printStackTrace();
		} 
	    catch (IOException e) {
			e.printStackTrace();
		}
	    // Kept apart from the setDataSource try so prepare still runs after that call failed; a
	    // player with no source then throws IllegalStateException, which is caught and printed.
	    try {
			SongMP.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	//actions of buttons
	@Override
	public void onClick(View v) {
		if(v == btnPly)
		{
			SongMP.start();
		}
		if(v == btnStop)
		{
			// Stop is done by discarding the player; restartSong loads the file again so the next
			// play starts from the top.
			SongMP.stop();
			SongMP.release();
			restartSong();
		}
		if(v == btnPau)
		{
			SongMP.pause();
		}
		if(v == imageBtnRec)
		{
			if(mr != null)
			{
				imageBtnRec.setImageResource(R.drawable.bs_icon);
				if(SongMP.isPlaying())
				{
					SongMP.stop();
				}
				mr.stop();
				mr.release();
				mr = null;
				// The next take gets a name of its own, so it doesn't overwrite this one.
				getCurrDate();
				fileName = myBeat + " " + theDate + ".mp4";
				outputFile = Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Songs/" + fileName;
				Intent intent = new Intent(getApplicationContext(), SavedActivity.class);		
				startActivity(intent);
			}
			else
			{
				try {
					imageBtnRec.setImageResource(R.drawable.bs_icon_red);
					// Setup runs in the order the recorder requires: source, format, encoder,
					// output file, prepare, start. Only the microphone is captured, so the beat
					// reaches the file only as the mic hears it.
					mr = new MediaRecorder();
					mr.setAudioSource(MediaRecorder.AudioSource.MIC);
					mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					mr.setOutputFile(outputFile);
					mr.prepare();
					mr.start();
					SongMP.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					mr.release();
					mr = null;
					imageBtnRec.setImageResource(R.drawable.bs_icon);
				} catch (IOException e) {
					e.printStackTrace();
					mr.release();
					mr = null;
					imageBtnRec.setImageResource(R.drawable.bs_icon);
				}
			}
		}
		
	}

	//restart beat so it can be played again
	public void restartSong()
	{	
		SongMP = new MediaPlayer();
	    try 
	    {
			SongMP.setDataSource(filePath);
		} 
	    catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
	    catch (SecurityException e) {
			e.printStackTrace();
		} 
	    catch (IllegalStateException e) {
			e.printStackTrace();
		} 
	    catch (IOException e) {
			e.printStackTrace();
		}
	    try {
			SongMP.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//get current date for file name
	@SuppressLint("SimpleDateFormat")
	public String getCurrDate()
	{
		//convert to specified format for file name
		Calendar cal = Calendar.getInstance();
		
		// Stores the timestamp in theDate and also returns it; callers here read theDate. The
		// pattern gives month abbreviation, two-digit day, four-digit year, 12-hour hour, minutes
		// and an AM/PM marker with no separators.
		Date now = cal.getTime();
		date = now.toLocaleString();
		SimpleDateFormat formatter = new SimpleDateFormat("MMMddyyyyhhmma");

			theDate = formatter.format(now);
		
		return theDate;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// A stopped player can't play again, so restartSong makes a fresh one ready for when the
		// screen comes back.
		SongMP.stop();
		SongMP.release();
		restartSong();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	//option for phone back click
	public void onBackPressed() 
	{
		//if recording can't leave activity
		if(mr == null)
		{
			// Back never calls super, so this activity is not finished here: when idle a new
			// BeatActivity is started, and during a take the press does nothing.
			Intent intent = new Intent(MyPlayActivity.this, BeatActivity.class);
			startActivity(intent);
		
			return ;
		}
	}
	
	//menu options
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean retVal = true;
		
		// Help opens HelpActivity; exit starts the home screen without finishing this activity;
		// other items go to the superclass, whose result is returned.
		switch(item.getItemId())
		{
			//get help
			case R.id.menu_help:
				
				//start activity
				final Intent help = new Intent(MyPlayActivity.this, HelpActivity.class);
				startActivity(help);
				
				break;
			//leave to the home screen
			case R.id.menu_exit:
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
