/*
 * Drives the app's screens under Robolectric to check the bundled-beat path end to end. Each
 * activity is built through its lifecycle with a chosen Intent, and what it started is read back
 * from its shadow. setUp gives every media source a fixed length so the shadow players can
 * prepare, and it fixes the My Songs folder that the recorders write into. The helpers start, tap
 * and beat are static so UploadedBeatsTest can reuse them. Tests that touch My Songs start
 * MainActivity first, because it makes the folders.
 */
package com.aldeza.beatslayerblack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The bundled-beat path, from the start screen to a renamed song. */
@RunWith(RobolectricTestRunner.class)
public class BeatPathTest {

	File songs;

	@Before
	public void setUp() {
		// Without a media info provider, ShadowMediaPlayer cannot prepare a data source. Here
		// every source lasts 1000 ms and has no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		songs = new File(Environment.getExternalStorageDirectory(), "Beat Slayer Black/My Songs");
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the returned activity has
		// its views and listeners in place.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent tap(Activity screen, int listId, int position) {
		ListView list = (ListView) screen.findViewById(listId);
		// The row view is null and the id equals the position. The activities' listeners read only
		// the position.
		list.performItemClick(null, position, position);
		// getNextStartedActivity removes the Intent it returns, so each started Intent is read
		// once and a later call sees only newer starts.
		return shadowOf(screen).getNextStartedActivity();
	}

	static Intent beat(String name) {
		// Builds the extra that BeatActivity's rows hand to PlayActivity.
		return new Intent().putExtra("beatSelected", name);
	}

	@Test
	public void startShowsMenuAndMakesFolders() {
		MainActivity main = start(MainActivity.class, null);
		// Three rows, one for each branch of MainActivity's click listener.
		assertEquals(3, ((ListView) main.findViewById(R.id.listMain)).getCount());
		assertTrue(songs.isDirectory());
		assertTrue(new File(songs.getParentFile(), "My Uploaded Beats").isDirectory());
		assertEquals(BeatActivity.class.getName(), tap(main, R.id.listMain, 0).getComponent().getClassName());
		assertEquals(SavedActivity.class.getName(), tap(main, R.id.listMain, 1).getComponent().getClassName());
	}

	@Test
	public void everyBeatRowOpensAPlayerForThatBeat() {
		BeatActivity beats = start(BeatActivity.class, null);
		// 13 rows, and each must give PlayActivity a beat that yields a non-null MediaPlayer. The
		// assertion message names the beat that failed.
		assertEquals(13, ((ListView) beats.findViewById(R.id.listBeats)).getCount());
		for (int row = 0; row < 13; row++) {
			Intent play = tap(beats, R.id.listBeats, row);
			assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
			assertNotNull(play.getStringExtra("beatSelected"), start(PlayActivity.class, play).mp);
		}
	}

	@Test
	public void playPauseStopAndPlayAgain() {
		PlayActivity play = start(PlayActivity.class, beat("Krazy"));
		play.btnPly.performClick();
		assertTrue(play.mp.isPlaying());
		// Play also sets the player to loop.
		assertTrue(play.mp.isLooping());
		play.btnPau.performClick();
		assertFalse(play.mp.isPlaying());
		// After Stop, Play must be able to start the player again.
		play.btnStop.performClick();
		play.btnPly.performClick();
		assertTrue(play.mp.isPlaying());
	}

	@Test
	public void recordOverBeatIntoMySongs() {
		// MainActivity makes My Songs, the folder the recorder writes into.
		start(MainActivity.class, null);
		// Kept as a controller so the screen can later be taken through pause, stop, restart and
		// resume.
		ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class, beat("Barrage")).setup();
		PlayActivity play = screen.get();
		play.imageBtnRec.performClick();
		ShadowMediaRecorder recorder = shadowOf(play.mr);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// The take is named from the beat name, a space, digits and .mp4, for example "My
		// Songs/Barrage 1234.mp4".
		assertTrue(recorder.getOutputPath().matches(songs + "/Barrage \\d+\\.mp4"));
		assertEquals(R.drawable.bs_icon_red, shadowOf(play.imageBtnRec.getDrawable()).getCreatedFromResId());
		assertTrue(play.mp.isPlaying());

		// While a take is recording, back starts nothing.
		play.onBackPressed();
		assertNull(shadowOf(play).getNextStartedActivity());

		// A second tap ends the take: it releases the recorder, stops the beat, restores the icon
		// and opens My Songs.
		play.imageBtnRec.performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertFalse(play.mp.isPlaying());
		assertEquals(R.drawable.bs_icon, shadowOf(play.imageBtnRec.getDrawable()).getCreatedFromResId());
		assertEquals(SavedActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

		// The take has ended, so back leaves the screen again.
		play.onBackPressed();
		assertEquals(BeatActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

		// Back on the screen after My Songs: Play plays, and a second take doesn't overwrite the first.
		shadowOf(play.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Takes the screen out and back in, as happens when returning from My Songs.
		screen.pause().stop().restart().start().resume();
		play.btnPly.performClick();
		assertTrue(play.mp.isPlaying());
		play.imageBtnRec.performClick();
		// The second take's output path must differ from the first one's.
		assertFalse(recorder.getOutputPath().equals(shadowOf(play.mr).getOutputPath()));
	}

	@Test
	public void savedSongOpensRename() throws Exception {
		start(MainActivity.class, null);
		File song = new File(songs, "Krazy 42.mp4");
		// An empty file named like a take; the list only needs its name.
		song.createNewFile();
		SavedActivity saved = start(SavedActivity.class, null);
		// It is the only file, so it sits at row 0.
		assertEquals("Krazy 42.mp4", ((ListView) saved.findViewById(R.id.listSaved)).getItemAtPosition(0));
		Intent rename = tap(saved, R.id.listSaved, 0);
		assertEquals(RenameActivity.class.getName(), rename.getComponent().getClassName());
		// The extra carries the full path, not just the name.
		assertEquals(song.getPath(), rename.getStringExtra("originalFile"));
	}

	@Test
	public void renameMovesTheSongAndListsIt() throws Exception {
		start(MainActivity.class, null);
		File song = new File(songs, "Krazy 42.mp4");
		song.createNewFile();
		RenameActivity rename = start(RenameActivity.class, new Intent().putExtra("originalFile", song.getPath()));
		rename.textRename.setText("track1");
		// OK moves the file within My Songs to the typed name plus .3gpp, whatever the old
		// extension was, and starts SavedActivity.
		rename.btnOk.performClick();
		assertFalse(song.exists());
		assertTrue(new File(songs, "track1.3gpp").exists());
		Intent saved = shadowOf(rename).getNextStartedActivity();
		// A SavedActivity started with the Intent that RenameActivity sent lists the new name.
		ListView list = (ListView) start(SavedActivity.class, saved).findViewById(R.id.listSaved);
		assertEquals("track1.3gpp", list.getItemAtPosition(0));

		// Tapping OK again: the old file is gone, so the screen stays.
		rename.btnOk.performClick();
		assertNull(shadowOf(rename).getNextStartedActivity());

		// A name another song has: both songs stay, and so does the screen.
		File other = new File(songs, "Krazy 43.mp4");
		other.createNewFile();
		rename = start(RenameActivity.class, new Intent().putExtra("originalFile", other.getPath()));
		rename.textRename.setText("track1");
		rename.btnOk.performClick();
		assertTrue(other.exists());
		assertNull(shadowOf(rename).getNextStartedActivity());
	}

	@Test
	public void helpAndExitMenusAndBackToStart() {
		// One Intent carries every extra any of these screens reads, so each screen can be created
		// with it. The values other than the beat name only need to be present.
		Intent all = beat("Krazy").putExtra("originalFile", "x").putExtra("myBeatSelected", "x");
		// MainActivity stands for the screens that share MenuActivity's menu.
		Class<?>[] screens = {MainActivity.class, BeatActivity.class, PlayActivity.class, MyPlayActivity.class, RenameActivity.class};
		Intent help = null;
		for (Class<?> screen : screens) {
			Activity activity = start(screen.asSubclass(Activity.class), all);
			// Every screen must have an action bar to hold the menu; the assertion message names
			// the screen.
			assertNotNull(screen.getName(), activity.getActionBar());
			// A PopupMenu supplies an empty Menu to inflate into.
			Menu menu = new PopupMenu(activity, null).getMenu();
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertEquals("Help", menu.findItem(R.id.menu_help).getTitle());
			assertEquals("Exit", menu.findItem(R.id.menu_exit).getTitle());
			// clickMenuItem returns true when the item was handled.
			assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_help));
			help = shadowOf(activity).getNextStartedActivity();
			assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
			assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_exit));
			Intent exit = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_MAIN, exit.getAction());
			assertTrue(exit.hasCategory(Intent.CATEGORY_HOME));
		}

		// The first child of the content frame is the help layout's ScrollView, and its first
		// child is the text, which must mention Record.
		ScrollView page = (ScrollView) ((ViewGroup) start(HelpActivity.class, help).findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("Record"));

		BeatActivity beats = start(BeatActivity.class, null);
		// Back from the beat list starts MainActivity.
		beats.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(beats).getNextStartedActivity().getComponent().getClassName());
	}
}
