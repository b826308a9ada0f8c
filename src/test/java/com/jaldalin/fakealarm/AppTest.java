/*
 * These Robolectric tests walk the app's flow: launcher, grid, alarm screen. On the way they check
 * the stored position, titles, images, the static AlarmActivity.alarm player, window flags and the
 * wake lock. launch runs before each test and creates the MainActivity that pick clicks through.
 * The prefs handle and the activities share one preferences file, so values written in one step
 * are read in later ones.
 */
package com.jaldalin.fakealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	MainActivity main;
	AndroidGridLayoutActivity grid;
	SharedPreferences prefs;

	@Before
	public void launch() {
		// Every data source gets a media info with a 1000 ms duration and no preparation delay, so
		// the shadow player can prepare the app's raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Mode 0 is MODE_PRIVATE, and the file name matches the one MainActivity opens, so both
		// handles reach the same store.
		prefs = main.getSharedPreferences("SharedPreferences", 0);
	}

	/** Clicks grid item n, reached from the launcher's button, and returns the intent it starts. */
	Intent pick(int n) {
		main.findViewById(R.id.alarms).performClick();
		// Robolectric only records started intents. The grid is therefore built from the intent
		// the click recorded, and reading that intent consumes it, so each pick clicks the button
		// again.
		grid = Robolectric.buildActivity(AndroidGridLayoutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, n, 0);
		return shadowOf(grid).getNextStartedActivity();
	}

	ActivityController<AlarmActivity> open(Intent intent) {
		return Robolectric.buildActivity(AlarmActivity.class, intent).setup();
	}

	String title(AlarmActivity alarm) {
		return ((TextView) alarm.findViewById(R.id.namestitle)).getText().toString();
	}

	int picture(AlarmActivity alarm) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
		// compared with R.drawable constants.
		return shadowOf(((ImageView) alarm.findViewById(R.id.full_image_view)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherSetsPrefsAndOpensGrid() {
		assertEquals(prefs, MainActivity.sharedPref);
		assertTrue(((CheckBox) main.findViewById(R.id.screenlock)).isChecked());
		main.findViewById(R.id.alarms).performClick();
		assertEquals(AndroidGridLayoutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gridClickStoresPositionAndOpensAlarm() {
		Intent intent = pick(5);
		LinearLayout layout = (LinearLayout) grid.findViewById(R.id.mainLayout);
		assertTrue(layout.getChildAt(0) instanceof AdView);
		// 18 alarms means the valid positions run from 0 to 17.
		assertEquals(18, ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getCount());
		assertEquals(5, prefs.getInt(AndroidGridLayoutActivity.ALARM_POS, -1));
		assertEquals(AlarmActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("id", -1));
	}

	@Test
	public void alarmScreenShowsPickedAlarm() {
		AlarmActivity alarm = open(pick(3)).get();
		assertEquals("Smoke Alarm", title(alarm));
		assertEquals(R.drawable.beeppicfull, picture(alarm));
		assertEquals(R.raw.beepalarm, shadowOf(AlarmActivity.alarm).getSourceResId());
		assertTrue(AlarmActivity.alarm.isLooping());
	}

	@Test
	public void playStopsAndPlaysAgain() {
		AlarmActivity alarm = open(pick(0)).get();
		Button play = (Button) alarm.findViewById(R.id.play);
		// As on a device, start() after stop() without prepare() fails.
		shadowOf(AlarmActivity.alarm).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		play.performClick();
		assertEquals("Stop", play.getText().toString());
		assertEquals(State.STARTED, shadowOf(AlarmActivity.alarm).getState());
		play.performClick();
		assertEquals("Play", play.getText().toString());
		assertEquals(State.STOPPED, shadowOf(AlarmActivity.alarm).getState());
		// The third click ends in STARTED rather than an error. Under EMULATE, that shows the
		// player was made ready again after the stop.
		play.performClick();
		assertEquals(State.STARTED, shadowOf(AlarmActivity.alarm).getState());
	}

	@Test
	public void prevAndNextMoveWithinTheAlarms() {
		AlarmActivity alarm = open(pick(0)).get();
		alarm.findViewById(R.id.prev).performClick();
		assertEquals("Factory", title(alarm));
		alarm.findViewById(R.id.next).performClick();
		assertEquals("Intruder", title(alarm));
		assertEquals(R.drawable.alarmdangerpicfull, picture(alarm));
		assertEquals(1, prefs.getInt("AlarmPosition", -1));
		alarm.findViewById(R.id.prev).performClick();
		assertEquals("Factory", title(alarm));
		assertEquals(0, prefs.getInt("AlarmPosition", -1));

		alarm = open(pick(17)).get();
		alarm.findViewById(R.id.next).performClick();
		assertEquals("Car Alarm", title(alarm));
		assertEquals(17, prefs.getInt("AlarmPosition", -1));

		// A playing alarm goes on playing the new sound.
		alarm.findViewById(R.id.play).performClick();
		alarm.findViewById(R.id.prev).performClick();
		assertEquals(State.STARTED, shadowOf(AlarmActivity.alarm).getState());
	}

	@Test
	public void storedPositionWinsOverTheIntentId() {
		Intent intent = pick(2);
		// With the key removed, the intent's id of 2 picks the alarm.
		prefs.edit().remove("AlarmPosition").commit();
		assertEquals("Old Siren", title(open(intent).get()));
		// The same intent still carries id 2, but the stored 9 decides, giving "Nuke".
		prefs.edit().putInt("AlarmPosition", 9).commit();
		assertEquals("Nuke", title(open(intent).get()));
	}

	@Test
	public void screenFlagFollowsSettingAndWakeLockFollowsResume() {
		ActivityController<AlarmActivity> controller = open(pick(0));
		// With the setting at its default of true, the screen-on flag is set, and the wake lock is
		// held after resume.
		assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		((CheckBox) main.findViewById(R.id.screenlock)).performClick();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(((CheckBox) main.findViewById(R.id.screenlock)).isChecked());
		// pick uses the new launcher, and the alarm opened with the setting false has no screen-on
		// flag.
		assertEquals(0, open(pick(0)).get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	@Test
	public void menuInflatesAndDestroyReleasesPlayer() {
		ActivityController<AlarmActivity> controller = open(pick(0));
		assertTrue(controller.get().onCreateOptionsMenu(new RoboMenu(controller.get())));
		// END is the MediaPlayer state after release(), so destroying the activity frees the
		// player.
		controller.pause().destroy();
		assertEquals(State.END, shadowOf(AlarmActivity.alarm).getState());
	}
}
