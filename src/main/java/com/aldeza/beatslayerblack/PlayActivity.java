/*
 * Plays one of the beats bundled with the app on a loop and records the microphone to an MP4 file
 * while it plays. The beat name arrives as the "beatSelected" extra, and restartBeat turns it into
 * a looping player, mp, which the buttons drive. The record button toggles a take: the first press
 * starts the recorder and then the beat, the second stops them, draws a new random output name and
 * opens SavedActivity. Each stop, from the stop button or onStop, releases mp and has restartBeat
 * create a replacement.
 */
package com.aldeza.beatslayerblack;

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
import java.util.Random;

public class PlayActivity extends Activity implements View.OnClickListener
{
	ImageButton btnPly, btnPau, imageBtnRec;
	Button btnStop, btnRecord, btnStopRec;
	MediaPlayer mp, mp2;
	String beat;
	String date, fileName, myBeat;
	int fileNum, randomNum;
	String outputFile;
	/**
	 * Non-null only while a take is running; onClick and onBackPressed use it as the recording
	 * flag.
	 */
	MediaRecorder mr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_beats);
		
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
			// restartBeat calls equalsIgnoreCase on this name, so it must be set before onCreate
			// reaches restartBeat.
			beat = extras.getString("beatSelected");
		}
		
		getRandomNum();
		// With beat "Krazy" and randomNum 4821, the name is "Krazy 4821.mp4".
		fileName = beat + " " + randomNum + ".mp4";
		
		outputFile = Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Songs/" + fileName;
		
		imageBtnRec = (ImageButton) findViewById(R.id.imageBtnRec);
		btnStop = (Button) findViewById(R.id.btnStop);
		btnPly = (ImageButton) findViewById(R.id.imagePlayBtn);
		btnPau = (ImageButton) findViewById(R.id.imagePauseBtn);
		imageBtnRec.setOnClickListener(this);
		btnStop.setOnClickListener(this);
		btnPly.setOnClickListener(this);
		btnPau.setOnClickListener(this);
		
	    // MediaPlayer.create returns a player already prepared, so play works right after this
	    // without a prepare call.
	    restartBeat();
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
			mp.start();
		}
		if(v == btnStop)
		{
			// Stop is done by discarding the player and building a new one, so the next play
			// starts at the top of the beat.
			mp.stop();
			mp.release();
			restartBeat();
		}
		if(v == btnPau)
		{
			// Pause keeps the position, so the next play resumes where it left off.
			mp.pause();
		}
		if(v == imageBtnRec)
		{
			// A second press ends the take: the beat stops if it is playing, then the recorder
			// finishes the file and is freed.
			if(mr != null)
			{
				imageBtnRec.setImageResource(R.drawable.bs_icon);
				if(mp.isPlaying())
				{
					mp.stop();
				}
				mr.stop();
				mr.release();
				mr = null;
				// The next take gets a name of its own, so it doesn't overwrite this one.
				getRandomNum();
				fileName = beat + " " + randomNum + ".mp4";
				outputFile = Environment.getExternalStorageDirectory() + "/Beat Slayer Black/My Songs/" + fileName;
				// SavedActivity gets no extras, and this activity is not finished.
				Intent intent = new Intent(getApplicationContext(), SavedActivity.class);		
				startActivity(intent);
			}
			else
			{
				try {
					imageBtnRec.setImageResource(R.drawable.bs_icon_red);
					// Setup follows the order the recorder requires: source, format, encoder,
					// output file, prepare, start. Only the microphone is captured, so the beat
					// reaches the file as the mic hears it.
					mr = new MediaRecorder();
					mr.setAudioSource(MediaRecorder.AudioSource.MIC);
					mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					mr.setOutputFile(outputFile);
					mr.prepare();
					mr.start();
					mp.start();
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
	public void restartBeat()
	{	
		// Each name is compared without regard to case, so "krazy" also loads R.raw.krazy, and
		// "FEATURED" loads R.raw.sing_it. The checks are independent ifs, and looping keeps each
		// beat repeating until stop or pause.
		if(beat.equalsIgnoreCase("Album Intro"))
		{
			mp = MediaPlayer.create(this, R.raw.album_intro);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Amazin Grace"))
		{
			mp = MediaPlayer.create(this, R.raw.amazin_grace);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Barrage"))
		{
			mp = MediaPlayer.create(this, R.raw.barrage);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Battle Cry"))
		{
			mp = MediaPlayer.create(this, R.raw.battle_cry);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Cant Touch Me"))
		{
			mp = MediaPlayer.create(this, R.raw.cant_touch_me);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Entourage"))
		{
			mp = MediaPlayer.create(this, R.raw.entourage);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("FEATURED"))
		{
			mp = MediaPlayer.create(this, R.raw.sing_it);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Game Tight"))
		{
			mp = MediaPlayer.create(this, R.raw.game_tight);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Gangsta"))
		{
			mp = MediaPlayer.create(this, R.raw.gangsta);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Krazy"))
		{
			mp = MediaPlayer.create(this, R.raw.krazy);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Night Out"))
		{
			mp = MediaPlayer.create(this, R.raw.night_out);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Sypher"))
		{
			mp = MediaPlayer.create(this, R.raw.sypher);
			mp.setLooping(true);
		}
		if(beat.equalsIgnoreCase("Too Dangerous"))
		{
			mp = MediaPlayer.create(this, R.raw.too_dangerous);
			mp.setLooping(true);
		}
	}
	
	//random number for file name
	public int getRandomNum()
	{
		Random rand = new Random();
		// nextInt(100000) gives 0 to 99999, so randomNum runs 1 to 100000. Two takes of one beat
		// can draw the same number and share a file name.
		randomNum = rand.nextInt(100000) + 1;
		return randomNum;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// A stopped player can't play again, so a fresh one is ready when the screen comes back.
		mp.stop();
		mp.release();
		restartBeat();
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
			Intent intent = new Intent(PlayActivity.this, BeatActivity.class);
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
				final Intent help = new Intent(PlayActivity.this, HelpActivity.class);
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
