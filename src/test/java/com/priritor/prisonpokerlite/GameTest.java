/*
 * Drives Game through its buttons and the player dialogs. Each test starts a fresh Game with the
 * two default players, so turns alternate between Player 1 and Player 2 until the list changes.
 * Helpers draw a card and return the card button's text, add a player through the name and
 * position dialogs, and map a list index to its slot view by resource name. Steps that open or
 * change dialogs wait with await instead of a single idle, since that work is posted later.
 */
package com.priritor.prisonpokerlite;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppTest {
	private Game game;

	@Before
	public void startGame() {
		// setup runs onCreate, which resets player_list to the two defaults and shuffles a new
		// deck.
		game = start(Game.class, new Intent(app, Game.class)).get();
	}

	private String draw() {
		click(game, R.id.btn_draw);
		// The card button shows the drawn card's code, which the tests pass to Cards.valueOf to
		// get the constant.
		return text(game, R.id.btn_card);
	}

	private void drawAll() {
		// 36 is the deck size, so the last call opens the game-over dialog.
		for (int i = 0; i < 36; i++) draw();
	}

	private DialogPlayersList players() throws Exception {
		click(game, R.id.btn_players);
		return awaitDialog(DialogPlayersList.class);
	}

	private void addPlayer(DialogPlayersList list, String name, int position) throws Exception {
		click(list, R.id.txt_players_add_player);
		DialogPlayer player = awaitDialog(DialogPlayer.class);
		((EditText) player.findViewById(R.id.edit_player_name)).setText(name);
		click(player, R.id.btn_ok);
		DialogPlayerPosition pos = awaitDialog(DialogPlayerPosition.class);
		((Spinner) pos.findViewById(R.id.spnr_player_pos)).setSelection(position);
		click(pos, R.id.btn_ok);
		// Waits until the name shows at that slot, which shows the list dialog has redrawn.
		await(() -> name.equals(text(list, slot(position))));
	}

	private int slot(int index) {
		// Slot views are named txt_player1_d to txt_player10_d, so index 0 maps to txt_player1_d.
		return app.getResources().getIdentifier("txt_player" + (index + 1) + "_d", "id", app.getPackageName());
	}

	@Test
	public void drawsEachCardOnceInTurnThenGameIsOver() {
		Set<String> drawn = new HashSet<String>();
		for (int i = 1; i <= 36; i++) {
			// No dialog may appear before the 36th draw.
			assertNull(ShadowDialog.getLatestDialog());
			drawn.add(Cards.valueOf(draw()).name());
			// After draw i the pawn has moved i places in a list of two, so an odd i leaves Player
			// 2 current and an even i leaves Player 1.
			assertEquals(i % 2 == 0 ? "Player 1" : "Player 2", text(game, R.id.txt_player));
		}
		// 36 distinct names mean no card came up twice.
		assertEquals(36, drawn.size());
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogGameOver);
	}

	@Test
	public void cardsTakenAndKingsShowWhatWasDrawnByWhom() throws Exception {
		List<String> ear_kings = new ArrayList<String>(), question_kings = new ArrayList<String>();
		int[] taken = new int[9];
		int cards = 0;
		// Keeps drawing until both a king and a queen have come up and at least 12 cards are out.
		while (ear_kings.isEmpty() || question_kings.isEmpty() || cards < 12) {
			// The player is read before the draw, because drawing passes the turn.
			String player = text(game, R.id.txt_player);
			String card = draw();
			cards++;
			// ordinal % 9 is the rank index Game uses, from 0 for six to 8 for ace.
			taken[Cards.valueOf(card).ordinal() % 9]++;
			// The test counts a code ending in k as a king and one ending in q as a queen.
			if (card.endsWith("k")) ear_kings.add(player);
			if (card.endsWith("q")) question_kings.add(player);
		}
		click(game, R.id.btn_cards_taken);
		DialogCardsList list = awaitDialog(DialogCardsList.class);
		assertEquals(String.valueOf(cards), text(list, R.id.txt_cards_taken));
		// Listed in rank-index order, sixes first, to line up with taken[].
		int[] ranks = { R.id.txt_sixes_taken, R.id.txt_sevens_taken, R.id.txt_eights_taken, R.id.txt_nines_taken,
				R.id.txt_tens_taken, R.id.txt_jacks_taken, R.id.txt_queens_taken, R.id.txt_kings_taken, R.id.txt_aces_taken };
		for (int i = 0; i < 9; i++) assertEquals(String.valueOf(taken[i]), text(list, ranks[i]));

		click(game, R.id.btn_ear_kings);
		DialogEarKings ear = awaitDialog(DialogEarKings.class);
		assertEquals(ear_kings.get(0), text(ear, R.id.txt_ear_king1));
		// The second slot is blank when only one such card was drawn.
		assertEquals(ear_kings.size() > 1 ? ear_kings.get(1) : "", text(ear, R.id.txt_ear_king2));

		click(game, R.id.btn_question_kings);
		DialogQuestionKings question = awaitDialog(DialogQuestionKings.class);
		assertEquals(question_kings.get(0), text(question, R.id.txt_question_king1));
		assertEquals(question_kings.size() > 1 ? question_kings.get(1) : "", text(question, R.id.txt_question_king2));
	}

	@Test
	public void addedPlayerKeepsTheCurrentPlayer() throws Exception {
		draw();
		assertEquals("Player 2", text(game, R.id.txt_player));
		DialogPlayersList list = players();
		// Inserting at index 1 gives Player 1, the new player, Player 2. Current moves from index
		// 1 to 2, so Player 2 stays current, the next draw wraps to Player 1 and the one after
		// reaches the new player.
		addPlayer(list, "Anna", 1);
		list.onBackPressed();
		idle();
		assertEquals("Player 2", text(game, R.id.txt_player));
		draw();
		assertEquals("Player 1", text(game, R.id.txt_player));
		draw();
		assertEquals("Anna", text(game, R.id.txt_player));
	}

	@Test
	public void removingThePlayerBeforeTheCurrentKeepsTheCurrentPlayer() throws Exception {
		draw();
		DialogPlayersList list = players();
		// Adding at index 0 gives the new player, Player 1, Player 2, with Player 2 current.
		// Removing slot 2 (Player 1) must shift the index back so Player 2 stays current.
		addPlayer(list, "Anna", 0);
		click(list, R.id.txt_player2_d);
		click(awaitDialog(DialogPlayerOptions.class), R.id.btn_remove);
		await(() -> "Player 2".equals(text(list, R.id.txt_player2_d)));
		list.onBackPressed();
		idle();
		assertEquals("Player 2", text(game, R.id.txt_player));
	}

	@Test
	public void renamedPlayerKeepsItsPlace() throws Exception {
		DialogPlayersList list = players();
		click(list, R.id.txt_player2_d);
		click(awaitDialog(DialogPlayerOptions.class), R.id.btn_edit_name);
		DialogPlayer player = awaitDialog(DialogPlayer.class);
		((EditText) player.findViewById(R.id.edit_player_name)).setText("Anna");
		click(player, R.id.btn_ok);
		await(() -> "Anna".equals(text(list, R.id.txt_player2_d)));
		list.onBackPressed();
		idle();
		draw();
		assertEquals("Anna", text(game, R.id.txt_player));
	}

	@Test
	public void emptySlotOffersNoOptions() throws Exception {
		// Slot 3 is empty while there are two players.
		click(players(), R.id.txt_player3_d);
		assertFalse(ShadowDialog.getLatestDialog() instanceof DialogPlayerOptions);
	}

	@Test
	public void optionsClosedWithBackTakeNoLaterAction() throws Exception {
		DialogPlayersList list = players();
		addPlayer(list, "Anna", 2);
		addPlayer(list, "Ben", 3);
		click(list, R.id.txt_player1_d);
		// The options are closed once with back, then reopened for a removal. The check confirms
		// that only one player goes, leaving Player 2, then the player added third.
		awaitDialog(DialogPlayerOptions.class).onBackPressed();
		// a user's pause before the next tap
		Thread.sleep(300);
		click(list, R.id.txt_player1_d);
		click(awaitDialog(DialogPlayerOptions.class), R.id.btn_remove);
		await(() -> "Player 2".equals(text(list, R.id.txt_player1_d)));
		// Gives any leftover background work time to post before the final check.
		Thread.sleep(300);
		idle();
		assertEquals("Anna", text(list, R.id.txt_player2_d));
	}

	@Test
	public void playerNamesMustBeNewAndNotEmpty() throws Exception {
		click(players(), R.id.txt_players_add_player);
		DialogPlayer player = awaitDialog(DialogPlayer.class);
		EditText name = (EditText) player.findViewById(R.id.edit_player_name);
		click(player, R.id.btn_ok);
		// An empty name keeps the dialog open and shows the short-name hint.
		assertEquals(app.getString(R.string.hint_short), name.getHint().toString());
		name.setText("Player 1");
		click(player, R.id.btn_ok);
		// Player 1 already exists, so the duplicate hint replaces the short one.
		assertEquals(app.getString(R.string.hint_duplicate), name.getHint().toString());
		assertTrue(player.isShowing());
		click(player, R.id.btn_cancel);
	}

	@Test
	public void playersStayBetweenTwoAndTen() throws Exception {
		DialogPlayersList list = players();
		click(list, R.id.txt_player1_d);
		click(awaitDialog(DialogPlayerOptions.class), R.id.btn_remove);
		// With two players, removal is refused with a toast and the list is unchanged.
		await(() -> app.getString(R.string.min_players).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Player 1", text(list, R.id.txt_player1_d));

		// Adds P3 to P10 at the end, reaching ten players; the eleventh add only shows a toast and
		// opens no dialog.
		for (int i = 3; i <= 10; i++) addPlayer(list, "P" + i, i - 1);
		click(list, R.id.txt_players_add_player);
		assertEquals(app.getString(R.string.max_players), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		click(list, R.id.txt_player1_d);
		click(awaitDialog(DialogPlayerOptions.class), R.id.btn_remove);
		await(() -> "Player 2".equals(text(list, R.id.txt_player1_d)));
		// After one removal from ten, slot 10 is blank.
		assertEquals("", text(list, R.id.txt_player10_d));
	}

	@Test
	public void gameOverPlaysAgainOpensSettingsOrQuits() throws Exception {
		// Play again must reset the card text, the taken count and the king lists.
		drawAll();
		click(awaitDialog(DialogGameOver.class), R.id.btn_play_again);
		assertEquals(app.getString(R.string.deck), text(game, R.id.btn_card));
		click(game, R.id.btn_cards_taken);
		assertEquals("0", text(awaitDialog(DialogCardsList.class), R.id.txt_cards_taken));
		click(game, R.id.btn_ear_kings);
		assertEquals("", text(awaitDialog(DialogEarKings.class), R.id.txt_ear_king1));

		drawAll();
		// Settings opens the players list, and its dismiss deals a new deck.
		click(awaitDialog(DialogGameOver.class), R.id.btn_settings);
		DialogPlayersList list = awaitDialog(DialogPlayersList.class);
		list.onBackPressed();
		idle();
		assertEquals(app.getString(R.string.deck), text(game, R.id.btn_card));

		drawAll();
		// Quit starts MainMenu and finishes the game.
		click(awaitDialog(DialogGameOver.class), R.id.btn_quit_game);
		assertEquals(MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		game.onBackPressed();
		// No leaves the game running; yes starts MainMenu and finishes it.
		click(awaitDialog(DialogExit.class), R.id.btn_no_game);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(game.isFinishing());

		game.onBackPressed();
		click(awaitDialog(DialogExit.class), R.id.btn_yes_game);
		assertEquals(MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void cardTapOpensRulesAtThatCard() {
		String card = draw();
		click(game, R.id.btn_card);
		Intent rules = shadowOf(game).getNextStartedActivity();
		assertEquals(Rules.class.getName(), rules.getComponent().getClassName());
		assertEquals("true", rules.getStringExtra("FROM_GAME"));
		assertEquals(card, rules.getStringExtra("FROM_CARD_TEXT"));
		// The game is not finished, so leaving Rules returns to it.
		assertFalse(game.isFinishing());
	}
}
