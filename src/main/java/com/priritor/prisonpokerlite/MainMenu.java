/*
 * Sets up the launcher menu. It styles five buttons, wires them to one click handler, labels the
 * sound button from the stored flag, runs the rating check and may offer the full version. The
 * sound flag lives in a private preferences file under the key soundOn and counts as on while
 * unset. Play and Rules start their screens and finish this one, so the menu is not left beneath
 * them.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Random;

/**
 * Launcher screen: starts the game or the rules, shows the info, rating and full version dialogs
 * and switches the sound on or off.
 */
public class MainMenu extends Activity implements View.OnClickListener {

	private Button play, rules, info, rate, sound;
	private Typeface tf;
	/***************************************
	 * 				Sound config			*
	 ***************************************/
	private final String SOUNDKEY = "soundOn";
	/**
	 * Both the preferences file and the flag inside it are named by SOUNDKEY; the tests read and
	 * write that same file and key.
	 */
	private SharedPreferences soundSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		//custom fonts
		tf = Typeface.createFromAsset(getAssets(), "fonts/chalk1.ttf");
		soundSettings = getSharedPreferences(SOUNDKEY, MODE_PRIVATE);

		play = (Button) findViewById(R.id.btn_play);
		rules = (Button) findViewById(R.id.btn_rules);
		info = (Button) findViewById(R.id.btn_info);
		rate = (Button) findViewById(R.id.btn_rate);
		sound = (Button) findViewById(R.id.btn_sound);

		play.setTypeface(tf);
		rules.setTypeface(tf);
		info.setTypeface(tf);
		rate.setTypeface(tf);
		sound.setTypeface(tf);

		play.setOnClickListener(this);
		rules.setOnClickListener(this);
		info.setOnClickListener(this);
		rate.setOnClickListener(this);
		sound.setOnClickListener(this);

		// Must come after the findViewById calls, because it sets the text of the sound button.
		showSoundSetting();

		// Runs on every creation of the menu, so each return to the menu counts as a launch for
		// the rating check.
		AppRater.app_launched(this, this);

		// CHANCE is the percentage of starts that offer the full version; 0 when absent.
		if (new Random().nextInt(100) < getIntent().getIntExtra("CHANCE", 0)) {
			// nextInt(100) yields 0 to 99. With CHANCE 50, as the rules screen sends on back,
			// values 0 to 49 show the offer, so about half the starts do. CHANCE 100 always shows
			// it and an absent CHANCE never does.
			new DialogFullVersion(this, tf).show();
		}
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_MAIN);
		switch (v.getId()) {
			case R.id.btn_play:
				startActivity(new Intent(this, Game.class));
				finish();
				break;
			case R.id.btn_rules:
				Intent rules_screen = new Intent(this, Rules.class);
				rules_screen.putExtra("FROM_GAME", "false");
				startActivity(rules_screen);
				finish();
				break;
			case R.id.btn_info:
				new DialogInfo(this, tf).show();
				break;
			case R.id.btn_rate:
				// Opens the rating dialog at once, without the launch and day thresholds, and
				// hands it an editor on the apprater preferences.
				AppRater.showRateDialog(this, this, getSharedPreferences("apprater", MODE_PRIVATE).edit());
				break;
			case R.id.btn_sound:
				// Reads with the same default of true as showSoundSetting, so the first tap on a
				// fresh install turns sound off; commit writes before the label is refreshed.
				soundSettings.edit().putBoolean(SOUNDKEY, !soundSettings.getBoolean(SOUNDKEY, true)).commit();
				showSoundSetting();
				break;
		}
	}

	private void showSoundSetting() {
		sound.setText(soundSettings.getBoolean(SOUNDKEY, true) ? R.string.sound_on : R.string.sound_off);
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the menu directly; DialogQuit decides.
		new DialogQuit(this, tf).show();
	}
}
