/*
 * Plays short sound effects through one static SoundPool that is shared by every caller and keyed
 * by raw resource ID. playSound builds the pool and its map lazily on first use through
 * initSounds, which loads each listed resource and maps its resource ID to the pool's sample ID.
 * clickSound first reads the "soundOn" preference, defaulting to on, and plays only when it is
 * enabled; playSound itself plays whatever it is given. The public constants are the resource IDs
 * that callers pass in.
 */
package com.priritor.prisonpokerlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
	/**
	 * Static, so a pool built once serves every activity until the process ends or initSounds
	 * replaces it.
	 */
	private static SoundPool soundPool;
	/**
	 * Maps a raw resource ID to the sample ID that soundPool.load returned; only resources loaded
	 * in initSounds are present.
	 */
	private static HashMap<Integer, Integer> soundPoolMap;
	private static final String SOUNDKEY = "soundOn"; // key for Shared preferences

	//---------menu buttons
	public static final int BTN_MAIN = R.raw.button_main;
	/**
	 * Constants are raw resource IDs, the same values used as keys in soundPoolMap.
	 */
	public static final int BTN_BOTTLE = R.raw.button_bottlecap;
	public static final int BTN_PAGE = R.raw.button_pageflip;
	public static final int BTN_CHALK = R.raw.button_chalk;
	public static final int FAIL = R.raw.fail;
	//--------- game actions
	public static final int APPLAUSE = R.raw.applause;
	public static final int CARDS_SHUFFLE = R.raw.cards_shuffling;
	public static final int COUNT = R.raw.count;
	public static final int BEER_POUR = R.raw.beer_pouring;
	public static final int POUR_GLASS = R.raw.pour_glass;
	public static final int KNOCK = R.raw.knock;
	public static final int EAR_KING = R.raw.ear_king;
	public static final int GLASS_KLINK = R.raw.glass_klink;
	public static final int GUN = R.raw.gun;
	public static final int OVEN_BELL = R.raw.oven_bell;
	public static final int QUESTION_KING = R.raw.question_king;
	public static final int RHYME = R.raw.rhyme;
	public static final int SHAKE = R.raw.shake;
	public static final int SPNR_DOWN = R.raw.spinner_down;
	public static final int SPNR_SELECT = R.raw.spinner_select;
	public static final int WATERFALL = R.raw.waterfall;
	
	
	/**
	 * The map is kept as a HashMap with Integer keys, so the lint hint to use SparseArray is
	 * suppressed.
	 */
	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context context){		
		// maxStreams is 1, so only one effect sounds at a time; load is asynchronous, and a sample
		// played before it has finished loading may stay silent.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>(1);
		
		soundPoolMap.put(R.raw.button_main, soundPool.load(context, R.raw.button_main, 1)); //button sound
		soundPoolMap.put(R.raw.button_bottlecap, soundPool.load(context, R.raw.button_bottlecap, 1)); //button sound
		soundPoolMap.put(R.raw.button_pageflip, soundPool.load(context, R.raw.button_pageflip, 1)); //button sound
		soundPoolMap.put(R.raw.button_chalk, soundPool.load(context, R.raw.button_chalk, 1)); //button sound
		soundPoolMap.put(R.raw.spinner_down, soundPool.load(context, R.raw.spinner_down, 1));
		soundPoolMap.put(R.raw.spinner_select, soundPool.load(context, R.raw.spinner_select, 1));
		soundPoolMap.put(R.raw.knock, soundPool.load(context, R.raw.knock, 1));
		soundPoolMap.put(R.raw.cards_shuffling, soundPool.load(context, R.raw.cards_shuffling, 1));
		soundPoolMap.put(R.raw.beer_pouring, soundPool.load(context, R.raw.beer_pouring, 1));
		soundPoolMap.put(R.raw.applause, soundPool.load(context, R.raw.applause, 1));
		soundPoolMap.put(R.raw.count, soundPool.load(context, R.raw.count, 1));
		soundPoolMap.put(R.raw.ear_king, soundPool.load(context, R.raw.ear_king, 1));
		soundPoolMap.put(R.raw.fail, soundPool.load(context, R.raw.fail, 1));
		soundPoolMap.put(R.raw.glass_klink, soundPool.load(context, R.raw.glass_klink, 1));
		soundPoolMap.put(R.raw.gun, soundPool.load(context, R.raw.gun, 1));
		soundPoolMap.put(R.raw.oven_bell, soundPool.load(context, R.raw.oven_bell, 1));
		soundPoolMap.put(R.raw.question_king, soundPool.load(context, R.raw.question_king, 1));
		soundPoolMap.put(R.raw.rhyme, soundPool.load(context, R.raw.rhyme, 1));
		soundPoolMap.put(R.raw.shake, soundPool.load(context, R.raw.shake, 1));
		soundPoolMap.put(R.raw.waterfall, soundPool.load(context, R.raw.waterfall, 1));
		soundPoolMap.put(R.raw.pour_glass, soundPool.load(context, R.raw.pour_glass, 1));
	}
	
	/**
	 * Plays at half volume on both channels with priority 1, no loop (0) and normal rate (1f),
	 * building the pool first if needed.
	 */
	public static void playSound(Context context, int soundID){
		if(soundPool == null || soundPoolMap == null){
			initSounds(context);
		}
		
	    float volume = 0.5f;
	    soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
	}
	
	public static void clickSound(Context context, int soundID){
		// Uses the same file name and key as the rules screen's sound setting.
		SharedPreferences soundSettings = context.getSharedPreferences(SOUNDKEY, Context.MODE_PRIVATE);
		boolean isSoundOn = soundSettings.getBoolean(SOUNDKEY, true);		
		if(isSoundOn) playSound(context, soundID);
	}
	
	/**
	 * Creates a MediaPlayer for the resource only to read its length in milliseconds.
	 */
	public static long getSoundDuration(Context context, int soundID){
		MediaPlayer player = MediaPlayer.create(context, soundID);
		return player.getDuration();
	}
}
