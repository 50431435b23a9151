package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Game screen: the players draw the 36 cards of a shuffled deck in turn.
 */
public class Game extends Activity implements View.OnClickListener {

	// Static so that DialogPlayersList can move the pawn through setPawnPlayer.
	private static ArrayList<String> player_list = new ArrayList<String>();
	/**
	 * Index into player_list; setPawnPlayer keeps it within 0..size-1, and onCreate resets it to
	 * 0.
	 */
	private static int current_player;

	// Ordinals of the Cards constants in drawing order.
	private ArrayList<Integer> deck = new ArrayList<Integer>();
	private String card_code;
	private int cards_taken;
	// Cards taken per rank, indexed as the ranks run within a suit of Cards: 0 is six, 8 is ace.
	private int[] rank_taken = new int[9];
	private ArrayList<String> ear_kings = new ArrayList<String>();
	private ArrayList<String> question_kings = new ArrayList<String>();

	private Button card, draw, players, cards_list, ear_kings_list, question_kings_list;
	private TextView player;
	private Typeface tf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		//custom fonts
		tf = Typeface.createFromAsset(getAssets(), "fonts/chalk1.ttf");

		card = (Button) findViewById(R.id.btn_card);
		draw = (Button) findViewById(R.id.btn_draw);
		player = (TextView) findViewById(R.id.txt_player);
		players = (Button) findViewById(R.id.btn_players);
		cards_list = (Button) findViewById(R.id.btn_cards_taken);
		ear_kings_list = (Button) findViewById(R.id.btn_ear_kings);
		question_kings_list = (Button) findViewById(R.id.btn_question_kings);

		card.setTypeface(tf, Typeface.BOLD);
		draw.setTypeface(tf);
		player.setTypeface(tf);
		players.setTypeface(tf);
		cards_list.setTypeface(tf);
		ear_kings_list.setTypeface(tf);
		question_kings_list.setTypeface(tf);

		card.setOnClickListener(this);
		draw.setOnClickListener(this);
		players.setOnClickListener(this);
		cards_list.setOnClickListener(this);
		ear_kings_list.setOnClickListener(this);
		question_kings_list.setOnClickListener(this);

		// A new list on every onCreate, so each game screen starts with the two default players
		// only.
		player_list = new ArrayList<String>();
		player_list.add(getResources().getString(R.string.player_1));
		player_list.add(getResources().getString(R.string.player_2));
		current_player = 0;

		newDeck();
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_MAIN);
		switch (v.getId()) {
			case R.id.btn_card:
				// The game stays under the rules screen, which opens at the shown card.
				Intent rules = new Intent(this, Rules.class);
				rules.putExtra("FROM_GAME", "true");
				rules.putExtra("FROM_CARD_TEXT", card_code);
				startActivity(rules);
				break;
			case R.id.btn_draw:
				drawCard();
				break;
			case R.id.btn_players:
				showPlayersList(false);
				break;
			case R.id.btn_cards_taken:
				// DialogCardsList takes the counts from aces down to sixes, so rank_taken is
				// passed in reverse.
				new DialogCardsList(this, tf, cards_taken, rank_taken[8], rank_taken[7], rank_taken[6],
						rank_taken[5], rank_taken[4], rank_taken[3], rank_taken[2], rank_taken[1], rank_taken[0]).show();
				break;
			case R.id.btn_ear_kings:
				new DialogEarKings(this, tf, ear_kings).show();
				break;
			case R.id.btn_question_kings:
				new DialogQuestionKings(this, tf, question_kings).show();
				break;
		}
	}

	/**
	 * Shows the next card for the current player, then passes the turn on; the 36th card ends the
	 * game.
	 */
	public void drawCard() {
		// cards_taken is the index of the next card; newDeck resets it to 0.
		int id = deck.get(cards_taken);
		card_code = Cards.getById(id);
		card.setText(card_code);
		cards_taken++;
		// Each suit takes 9 consecutive ordinals, so ordinal 16 gives 16 % 9 = 7, a king.
		rank_taken[id % 9]++;
		// within a suit, index 7 is the king and 6 the queen
		if (id % 9 == 7) ear_kings.add(player_list.get(current_player));
		if (id % 9 == 6) question_kings.add(player_list.get(current_player));
		// The king lists are filled before the turn moves on, so they name the player who drew.
		setPawnPlayer(1);
		player.setText(player_list.get(current_player));
		// deck.size() is 36 after newDeck, so only the last card opens the game over dialog.
		if (cards_taken == deck.size()) {
			final DialogGameOver game_over = new DialogGameOver(this, tf);
			game_over.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// DialogGameOver reports its choice through static flags, read once it has
					// closed.
					if (DialogGameOver.getPlayAgainPressed()) newDeck();
					if (DialogGameOver.getSettingsPressed()) showPlayersList(true);
					if (DialogGameOver.getQuitGamePressed()) quitGame();
				}
			});
			game_over.show();
		}
	}

	/**
	 * Shuffles all 36 cards into a new deck and clears the counts and the king lists.
	 */
	public void newDeck() {
		deck.clear();
		for (Cards c : Cards.values()) deck.add(c.ordinal());
		Collections.shuffle(deck);
		cards_taken = 0;
		rank_taken = new int[9];
		ear_kings.clear();
		question_kings.clear();
		card_code = null;
		card.setText(R.string.deck);
		// current_player is not reset, so a new deck goes on with the player whose turn it is.
		player.setText(player_list.get(current_player));
	}

	/**
	 * Opens the players list; once it closes the screen shows the current player, and a new deck is
	 * dealt when asked.
	 */
	public void showPlayersList(final boolean new_deck) {
		DialogPlayersList players_list = new DialogPlayersList(this, tf, player_list, null,
				getResources().getString(R.string.hint_short),
				getResources().getString(R.string.hint_duplicate), current_player);
		players_list.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The list dialog may have edited player_list and moved current_player, so the
				// name is read again.
				player.setText(player_list.get(current_player));
				if (new_deck) newDeck();
			}
		});
		players_list.show();
	}

	/**
	 * Moves the current player by shift places, wrapping within the list.
	 */
	public static void setPawnPlayer(int shift) {
		int size = player_list.size();
		// Needs a non-empty list, since size 0 throws ArithmeticException. The double modulo keeps
		// negative shifts in range: current 0, shift -1, size 3 gives (-1 % 3 + 3) % 3 = 2.
		current_player = ((current_player + shift) % size + size) % size;
	}

	/**
	 * Finishing the game means back on the main menu does not return to it.
	 */
	public void quitGame() {
		startActivity(new Intent(this, MainMenu.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		DialogExit exit = new DialogExit(this, tf);
		exit.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (DialogExit.getYesPressed()) quitGame();
			}
		});
		exit.show();
	}
}
