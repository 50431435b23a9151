/*
 * Tests the rules screen: the four radio buttons and their pages, the German interface image, and
 * help for an interface spot. It also covers opening at a card from the game, back navigation,
 * background music in the bound service, and the analytics tracker. Sound is turned off before
 * each test and the default locale restored after, so a test that changes either does not affect
 * the next.
 */
package com.priritor.prisonpokerlite;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTest {
	/**
	 * Captured when the test instance is built, before any test changes it.
	 */
	private final Locale locale = Locale.getDefault();

	// Music plays from a thread of its own: only the music test has it on.
	@Before
	public void soundOff() {
		setSound(false);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private Rules fromMenu() {
		return start(Rules.class, new Intent(app, Rules.class).putExtra("FROM_GAME", "false")).get();
	}

	private String string(int id) {
		return app.getString(id);
	}

	@Test
	public void radioButtonsSwitchThePages() {
		Rules rules = fromMenu();
		click(rules, R.id.radio_game);
		assertEquals(string(R.string.game), text(rules, R.id.txt_header));
		assertEquals(string(R.string.rules_game), text(rules, R.id.txt_rules_1));

		click(rules, R.id.radio_cards);
		assertEquals(string(R.string.cards), text(rules, R.id.txt_header));
		assertEquals(string(R.string.rules_cards_1), text(rules, R.id.txt_rules_1));
		// The cards page fills all 19 rule entries; a height above 0 shows each one was laid out.
		for (int i = 1; i <= 19; i++) {
			int id = app.getResources().getIdentifier("txt_rules_" + i, "id", app.getPackageName());
			assertTrue("entry " + i, rules.findViewById(id).getHeight() > 0);
		}

		click(rules, R.id.radio_general);
		assertEquals(string(R.string.general), text(rules, R.id.txt_header));
		assertEquals(string(R.string.rules_general), text(rules, R.id.txt_rules_1));
		// The general page uses only the first entry, and the second has no height.
		assertEquals(0, rules.findViewById(R.id.txt_rules_2).getHeight());

		click(rules, R.id.radio_interface);
		assertEquals(string(R.string.interface_header), text(rules, R.id.txt_header));
		// The interface page swaps the scrolling text for a frame holding an image.
		assertEquals(View.GONE, rules.findViewById(R.id.scroll_rules).getVisibility());
		assertEquals(View.VISIBLE, rules.findViewById(R.id.frame_rules).getVisibility());
		assertEquals(R.drawable.background_interface,
				shadowOf(rules.findViewById(R.id.image_interface).getBackground()).getCreatedFromResId());
	}

	@Test
	public void germanInterfaceImage() {
		// Set before the activity starts so the German drawable is chosen.
		Locale.setDefault(Locale.GERMANY);
		Rules rules = fromMenu();
		click(rules, R.id.radio_interface);
		assertEquals(R.drawable.background_interface_de,
				shadowOf(rules.findViewById(R.id.image_interface).getBackground()).getCreatedFromResId());
	}

	@Test
	public void interfaceSpotOpensItsHelp() throws Exception {
		Rules rules = fromMenu();
		click(rules, R.id.radio_interface);
		click(rules, R.id.interface_nr_3);
		DialogInterfaceNr help = awaitDialog(DialogInterfaceNr.class);
		assertEquals(string(R.string.interface_nr_3_header), text(help, R.id.header_interface_nr));
		assertEquals(string(R.string.interface_nr_3_text), text(help, R.id.txt_interface_nr));
	}

	@Test
	public void fromGameOpensAtTheCardAndGoesBack() {
		Rules rules = start(Rules.class, new Intent(app, Rules.class)
				.putExtra("FROM_GAME", "true").putExtra("FROM_CARD_TEXT", "hq")).get();
		assertTrue(((RadioButton) rules.findViewById(R.id.radio_cards)).isChecked());
		int queen = rules.findViewById(R.id.txt_rules_5).getTop();
		assertTrue(queen > 0);
		// The scroll offset equals the top of entry 5, the queen's entry.
		assertEquals(queen, ((ScrollView) rules.findViewById(R.id.scroll_rules)).getScrollY());

		rules.onBackPressed();
		assertTrue(rules.isFinishing());
		// From the game, back finishes Rules without starting anything, which returns to the game
		// still open.
		assertNull(shadowOf(rules).getNextStartedActivity());
	}

	@Test
	public void backFromMenuRulesStartsMainMenuWithChance() {
		Rules rules = fromMenu();
		rules.onBackPressed();
		Intent next = shadowOf(rules).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		// From the menu, back starts MainMenu with CHANCE 50, so about half of those starts offer
		// the full version.
		assertEquals(50, next.getIntExtra("CHANCE", 0));
		assertTrue(rules.isFinishing());
	}

	@Test
	public void musicLoopsWhileBoundAndStopsOnUnbind() throws Exception {
		setSound(true);
		ActivityController<Rules> rules = start(Rules.class, new Intent(app, Rules.class).putExtra("FROM_GAME", "false"));
		BackgroundSoundService service = music.get();
		// Music starts on another thread, so the test waits for it.
		await(service::isPlaying);
		MediaPlayer player = ReflectionHelpers.getField(service, "player");
		assertEquals(R.raw.bg_guitar, shadowOf(player).getSourceResId());
		assertTrue(player.isLooping());
		// Looped at half volume; only the left channel is checked.
		assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);

		// Stopping the activity unbinds its one connection; unbinding the service then takes the
		// player to END.
		rules.stop();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		music.unbind();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void rulesReportsUnderTheApplication() {
		Rules rules = fromMenu();
		PP_Application application = (PP_Application) rules.getApplication();
		assertNotNull(application.getTracker(PP_Application.TrackerName.APP_TRACKER));
		// Repeated calls with one name return the same tracker, because the application caches it
		// in its map.
		assertSame(application.getTracker(PP_Application.TrackerName.APP_TRACKER),
				application.getTracker(PP_Application.TrackerName.APP_TRACKER));
	}
}
