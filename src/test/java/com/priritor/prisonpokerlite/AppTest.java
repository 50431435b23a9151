/*
 * Base class for the Robolectric tests. Before each test it fixes every MediaPlayer's media info,
 * creates the music service and registers its binder, so a bindService from the app connects to
 * that instance. Static helpers drive the UI: start builds an activity through setup and drains
 * the main looper, and click performs a click and drains it. await keeps draining and sleeping, so
 * work posted from background threads gets run before the check.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the app's tests: media info for MediaPlayer, the music service that
 * bindService hands to Rules, and waits for the work the dialogs' polling threads post.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;
	protected ServiceController<BackgroundSoundService> music;

	@Before
	public void setUpHost() {
		app = RuntimeEnvironment.getApplication();
		// Every data source reports a duration of 1000 ms and a preparation delay of 0, so a
		// MediaPlayer can prepare and play under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		music = Robolectric.buildService(BackgroundSoundService.class).create();
		// Any bindService call for this component receives the binder from onBind(null), so the
		// activity binds the very service held in music.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, BackgroundSoundService.class), music.get().onBind(null));
	}

	static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, letting the polling threads post. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds with 50 ms sleeps, about five seconds in all, before the test fails.
		for (int i = 0; i < 100; i++) {
			idle();
			// The condition is checked right after idling, so a result that is already posted
			// passes without any sleep.
			if (condition.getAsBoolean()) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
		// Checks the type and also that the dialog is showing, because a dismissed dialog stays
		// the latest one.
		await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	void setSound(boolean on) {
		// Writes the file and key MainMenu uses for the sound flag; mode 0 is MODE_PRIVATE.
		app.getSharedPreferences("soundOn", 0).edit().putBoolean("soundOn", on).commit();
	}

	static SoundPool soundPool() {
		// Read by reflection from SoundPlayer's static field; the tests allow it to be null.
		return ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
	}
}
