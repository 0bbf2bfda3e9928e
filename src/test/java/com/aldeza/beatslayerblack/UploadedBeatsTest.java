/*
 * Checks the path for the user's own beat, using the same Robolectric helpers as BeatPathTest.
 * setUp runs MainActivity so the folders exist, then places an empty mybeat.mp3 in My Uploaded
 * Beats. Each test then lists that file, plays it or records over it. The shadow player's fixed
 * media info lets it prepare the file without real audio.
 */
package com.aldeza.beatslayerblack;

import static com.aldeza.beatslayerblack.BeatPathTest.start;
import static com.aldeza.beatslayerblack.BeatPathTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** A beat file of the user's own, from the main menu to a recording over it. */
@RunWith(RobolectricTestRunner.class)
public class UploadedBeatsTest {

	File beat;

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		start(MainActivity.class, null);
		beat = new File(Environment.getExternalStorageDirectory(), "Beat Slayer Black/My Uploaded Beats/mybeat.mp3");
		// If the file already exists, createNewFile returns false and leaves it alone, so every
		// test has the file either way.
		beat.createNewFile();
	}

	MyPlayActivity openPlayer() {
		// Passes only the file name, as MySavedActivity does.
		return start(MyPlayActivity.class, new Intent().putExtra("myBeatSelected", beat.getName()));
	}

	@Test
	public void mainMenuListsUploadedBeatsAndOpensOne() {
		// Row 2 of the main menu opens the uploaded-beat list.
		Intent list = tap(start(MainActivity.class, null), R.id.listMain, 2);
		assertEquals(MySavedActivity.class.getName(), list.getComponent().getClassName());
		MySavedActivity saved = start(MySavedActivity.class, list);
		assertEquals(beat.getName(), ((ListView) saved.findViewById(R.id.listMySaved)).getItemAtPosition(0));
		Intent play = tap(saved, R.id.listMySaved, 0);
		assertEquals(MyPlayActivity.class.getName(), play.getComponent().getClassName());
		MyPlayActivity player = start(MyPlayActivity.class, play);
		// The player opens the file by its full path, so it joins the passed name to the
		// uploaded-beats folder.
		assertEquals(DataSource.toDataSource(beat.getPath()), shadowOf(player.SongMP).getDataSource());
	}

	@Test
	public void playPauseStopAndPlayAgain() {
		MyPlayActivity player = openPlayer();
		player.btnPly.performClick();
		assertTrue(player.SongMP.isPlaying());
		player.btnPau.performClick();
		assertFalse(player.SongMP.isPlaying());
		player.btnStop.performClick();
		player.btnPly.performClick();
		assertTrue(player.SongMP.isPlaying());
	}

	@Test
	public void recordOverUploadedBeatIntoMySongs() {
		ActivityController<MyPlayActivity> screen = Robolectric.buildActivity(MyPlayActivity.class, new Intent().putExtra("myBeatSelected", beat.getName())).setup();
		MyPlayActivity player = screen.get();
		player.imageBtnRec.performClick();
		ShadowMediaRecorder recorder = shadowOf(player.mr);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// My Songs sits beside My Uploaded Beats under the same parent folder.
		String songs = beat.getParentFile().getParent() + "/My Songs/";
		// The take is named from the full file name, extension included, followed by three
		// letters, ten digits, AM or PM, and .mp4, for example "mybeat.mp3 Abc0123456789PM.mp4".
		// The assertion message shows the actual path on failure.
		assertTrue(recorder.getOutputPath(), recorder.getOutputPath().matches(songs + "mybeat.mp3 [A-Z][a-z]{2}\\d{10}[AP]M\\.mp4"));
		assertTrue(player.SongMP.isPlaying());

		// The second tap ends the take, stops the beat and opens My Songs.
		player.imageBtnRec.performClick();
		assertFalse(player.SongMP.isPlaying());
		assertEquals(SavedActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

		// The take has ended, so back leaves the screen again.
		player.onBackPressed();
		// Unlike BeatPathTest, this only checks that back starts some screen.
		assertNotNull(shadowOf(player).getNextStartedActivity());

		// Back on the screen after My Songs, Play plays the beat again.
		shadowOf(player.SongMP).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Takes the screen out and back in, as happens when returning from My Songs.
		screen.pause().stop().restart().start().resume();
		player.btnPly.performClick();
		assertTrue(player.SongMP.isPlaying());
	}
}
