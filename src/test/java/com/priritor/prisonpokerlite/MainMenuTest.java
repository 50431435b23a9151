/*
 * Tests the launcher menu: its labels and launcher intent, the screens Play and Rules start, and
 * the rating prompt's launch and day thresholds. It also covers the info links, the quit dialog,
 * the full-version offer driven by CHANCE, and silencing of clicks and music through the sound
 * flag. Each call to menu builds a fresh MainMenu, which counts as one launch for the rating
 * check.
 */
package com.priritor.prisonpokerlite;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTest {

	private MainMenu menu() {
		return menu(new Intent(app, MainMenu.class));
	}

	private MainMenu menu(Intent intent) {
		return start(MainMenu.class, intent).get();
	}

	private SharedPreferences rater() {
		return app.getSharedPreferences("apprater", 0);
	}

	private void launches(long count, long days_ago) {
		// Stores a launch count and a first launch days_ago days back; 8 days is 8*24*60*60*1000 =
		// 691,200,000 ms.
		rater().edit().putLong("launch_count", count)
				.putLong("date_firstlaunch", System.currentTimeMillis() - days_ago * 24 * 60 * 60 * 1000).commit();
	}

	private static String market(MainMenu menu) {
		// The data URI of the last intent started, used to check the store link a button opens.
		return shadowOf(menu).getNextStartedActivity().getData().toString();
	}

	@Test
	public void launcherIsMainMenuWithItsButtons() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		MainMenu menu = menu(launch);
		assertEquals("Play", text(menu, R.id.btn_play));
		assertEquals("Rules", text(menu, R.id.btn_rules));
		assertEquals("Info", text(menu, R.id.btn_info));
		assertEquals("Rate", text(menu, R.id.btn_rate));
		assertEquals("Sound: on", text(menu, R.id.btn_sound));
		// A first launch without CHANCE shows neither the rating prompt nor the offer.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void playAndRulesStartTheirScreens() {
		MainMenu menu = menu();
		click(menu, R.id.btn_play);
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());

		menu = menu();
		click(menu, R.id.btn_rules);
		Intent rules = shadowOf(menu).getNextStartedActivity();
		assertEquals(Rules.class.getName(), rules.getComponent().getClassName());
		assertEquals("false", rules.getStringExtra("FROM_GAME"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void ratingPromptFromTheTwentiethLaunchAfterSevenDays() throws Exception {
		// 18 stored launches become 19 on this start, one short of the prompt.
		launches(18, 8);
		menu();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(19, rater().getLong("launch_count", 0));

		// The count reaches 20 but only 6 days have passed, so no prompt shows.
		launches(19, 6);
		menu();
		assertNull(ShadowDialog.getLatestDialog());

		// 20 launches after 8 days bring the prompt; remind-me-later resets the count to 0.
		launches(19, 8);
		menu();
		click(awaitDialog(DialogAppRater.class), R.id.btn_remind_me_later);
		assertEquals(0, rater().getLong("launch_count", -1));

		launches(19, 8);
		menu();
		click(awaitDialog(DialogAppRater.class), R.id.btn_no_thanks);
		assertTrue(rater().getBoolean("dontshowagain", false));

		// Clears dontshowagain so the prompt can show again.
		rater().edit().clear().commit();
		launches(19, 8);
		MainMenu menu = menu();
		click(awaitDialog(DialogAppRater.class), R.id.btn_rate);
		assertTrue(rater().getBoolean("dontshowagain", false));
		assertEquals("market://details?id=com.example.prisonpokerlite", market(menu));
		// With dontshowagain set, a further start must leave launch_count at 20.
		menu();
		assertEquals(20, rater().getLong("launch_count", 0));
	}

	@Test
	public void rateButtonShowsThePromptAtOnce() throws Exception {
		MainMenu menu = menu();
		// The Rate button shows the prompt on the first launch, ignoring the thresholds.
		click(menu, R.id.btn_rate);
		click(awaitDialog(DialogAppRater.class), R.id.btn_no_thanks);
		assertTrue(rater().getBoolean("dontshowagain", false));
	}

	@Test
	public void infoLinksAreClickable() throws Exception {
		MainMenu menu = menu();
		click(menu, R.id.btn_info);
		DialogInfo info = awaitDialog(DialogInfo.class);
		for (int id : new int[] { R.id.txt_email, R.id.txt_fb_page, R.id.txt_licenses }) {
			TextView link = (TextView) info.findViewById(id);
			assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
			Spanned spanned = (Spanned) link.getText();
			// Each link view must hold exactly one URL span.
			assertEquals(1, spanned.getSpans(0, spanned.length(), URLSpan.class).length);
		}
	}

	@Test
	public void quitAsksFirst() throws Exception {
		MainMenu menu = menu();
		menu.onBackPressed();
		click(awaitDialog(DialogQuit.class), R.id.btn_no);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		click(awaitDialog(DialogQuit.class), R.id.btn_yes);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void fullVersionOfferFollowsChance() throws Exception {
		// CHANCE 0 never shows the offer; 100 always does, since nextInt(100) stays below 100.
		menu(new Intent(app, MainMenu.class).putExtra("CHANCE", 0));
		assertNull(ShadowDialog.getLatestDialog());

		MainMenu menu = menu(new Intent(app, MainMenu.class).putExtra("CHANCE", 100));
		click(awaitDialog(DialogFullVersion.class), R.id.btn_download);
		assertEquals("market://details?id=com.example.prisonpoker", market(menu));

		menu(new Intent(app, MainMenu.class).putExtra("CHANCE", 100));
		Dialog offer = awaitDialog(DialogFullVersion.class);
		click(offer, R.id.btn_cancel_full);
		assertFalse(offer.isShowing());
	}

	@Test
	public void dialogButtonsClick() throws Exception {
		MainMenu menu = menu();
		menu.onBackPressed();
		// Clears earlier plays so the assertion sees only the dialog button's click.
		if (soundPool() != null) shadowOf(soundPool()).clearPlayed();
		click(awaitDialog(DialogQuit.class), R.id.btn_no);
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.button_chalk));
	}

	@Test
	public void soundButtonSilencesClicksAndMusic() throws Exception {
		MainMenu menu = menu();
		click(menu, R.id.btn_sound);
		assertEquals("Sound: off", text(menu, R.id.btn_sound));
		assertFalse(app.getSharedPreferences("soundOn", 0).getBoolean("soundOn", true));

		menu.onBackPressed();
		if (soundPool() != null) shadowOf(soundPool()).clearPlayed();
		click(awaitDialog(DialogQuit.class), R.id.btn_no);
		// With sound off, the pool may be absent; if present, it must not have played the click.
		assertTrue(soundPool() == null || !shadowOf(soundPool()).wasResourcePlayed(R.raw.button_chalk));

		click(menu, R.id.btn_rules);
		start(Rules.class, shadowOf(menu).getNextStartedActivity());
		// The sleep lets the music thread run, so a wrong start would be caught.
		Thread.sleep(300);
		idle();
		assertFalse(music.get().isPlaying());

		menu = menu();
		// The flag persists into a new menu.
		assertEquals("Sound: off", text(menu, R.id.btn_sound));
		click(menu, R.id.btn_sound);
		assertEquals("Sound: on", text(menu, R.id.btn_sound));
	}
}
