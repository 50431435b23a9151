/*
 * Shows a rules screen with four pages (general, game, interface and cards) that radio buttons
 * switch between. The general, game and cards pages reuse one scroll view whose first text view
 * gets the page text, while the interface page hides it and shows a frame layout instead. When the
 * launching intent marks the screen as opened from a game, initialize() opens the cards page and
 * scrolls to the section matching a card code extra. onStart binds the background music service,
 * and configureSoundSettings() starts a thread that waits for mConnection to set mBound before
 * starting music; onStop unbinds it.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Locale;

public class Rules extends Activity{
    
    /**
     * Views of the scrolling page: text1 holds each page's main text, and the bold odd-numbered
     * views from text3 on are the card section headings that card codes scroll to.
     */
    private TextView header, text1, text2, text3, text4, text5, text6, text7, text8, text9,
    	text10, text11, text12, text13, text14, text15, text16, text17, text18, text19;
    
    private RadioButton radio_cards;
    
    private ScrollView sv;
    private FrameLayout fl;
    
    /**
     * from_game is the "FROM_GAME" extra compared against "true"; from_card_text is an optional
     * card code such as "ck" or "h10" that picks the section to scroll to.
     */
    private String from_game, from_card_text;
    /**
     * Number 1 to 7 of the last tapped interface marker; it keeps its previous value if a view not
     * listed in onNumberClicked calls it.
     */
    private int numberClicked;
    /****************************************
     * 					Music				*
	 ***************************************/
    private BackgroundSoundService mService;
    /**
     * Set true by mConnection when the binder arrives and false on unbind or disconnect; the music
     * thread polls it before touching mService.
     */
    private boolean mBound = false;
    /***************************************
     * 				Sound config			*
     ***************************************/
    private final String SOUNDKEY = "soundOn";
	private SharedPreferences soundSettings;
	private boolean isSoundOn;

	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the rules are open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.rules_screen);
        
        // Must follow setContentView, because initialize looks up views from that layout.
        initialize();
        
        // Get tracker.
        ((PP_Application) getApplication()).getTracker(
            PP_Application.TrackerName.APP_TRACKER);
    }
    
    public void initialize(){
    	// Only read later, in configureSoundSettings, which onStart calls after onCreate has run.
    	soundSettings = getSharedPreferences(SOUNDKEY, MODE_PRIVATE);
    	
    	text1 = (TextView) findViewById(R.id.txt_rules_1);
    	text2 = (TextView) findViewById(R.id.txt_rules_2);
    	text3 = (TextView) findViewById(R.id.txt_rules_3);
    	text4 = (TextView) findViewById(R.id.txt_rules_4);
    	text5 = (TextView) findViewById(R.id.txt_rules_5);
    	text6 = (TextView) findViewById(R.id.txt_rules_6);
    	text7 = (TextView) findViewById(R.id.txt_rules_7);
    	text8 = (TextView) findViewById(R.id.txt_rules_8);
    	text9 = (TextView) findViewById(R.id.txt_rules_9);
    	text10 = (TextView) findViewById(R.id.txt_rules_10);
    	text11 = (TextView) findViewById(R.id.txt_rules_11);
    	text12 = (TextView) findViewById(R.id.txt_rules_12);
    	text13 = (TextView) findViewById(R.id.txt_rules_13);
    	text14 = (TextView) findViewById(R.id.txt_rules_14);
    	text15 = (TextView) findViewById(R.id.txt_rules_15);
    	text16 = (TextView) findViewById(R.id.txt_rules_16);
    	text17 = (TextView) findViewById(R.id.txt_rules_17);
    	text18 = (TextView) findViewById(R.id.txt_rules_18);
    	text19 = (TextView) findViewById(R.id.txt_rules_19);
    	header = (TextView) findViewById(R.id.txt_header);
    	
    	sv = (ScrollView) findViewById(R.id.scroll_rules);
    	radio_cards = (RadioButton) findViewById(R.id.radio_cards);
    	
    	fl = (FrameLayout) findViewById(R.id.frame_rules);
    	
        // The header and the odd text views from text3 on use the bold style; the rest use the
        // font's normal style.
        setMonkeyFont(header, Typeface.BOLD);
        setMonkeyFont(text1); setMonkeyFont(text2);
        setMonkeyFont(text3, Typeface.BOLD); setMonkeyFont(text4);
        setMonkeyFont(text5, Typeface.BOLD); setMonkeyFont(text6);
        setMonkeyFont(text7, Typeface.BOLD); setMonkeyFont(text8);
        setMonkeyFont(text9, Typeface.BOLD); setMonkeyFont(text10);
        setMonkeyFont(text11, Typeface.BOLD); setMonkeyFont(text12);
        setMonkeyFont(text13, Typeface.BOLD); setMonkeyFont(text14);
        setMonkeyFont(text15, Typeface.BOLD); setMonkeyFont(text16);
        setMonkeyFont(text17, Typeface.BOLD); setMonkeyFont(text18);
        setMonkeyFont(text19, Typeface.BOLD);
        
        //check if coming from game
        from_game = getIntent().getStringExtra("FROM_GAME");
        //check if coming from game with prefilled cards text
        from_card_text = getIntent().getStringExtra("FROM_CARD_TEXT");
        // Coming from a game opens the cards page first; its own scrollUp is posted before any
        // section scroll below, so the section scroll runs last and wins.
        if(from_game.equals("true")){
        	radio_cards.setChecked(true);
        	onCardsRadioClicked(radio_cards);
        	
        	if(from_card_text != null){
        	// "tts" keeps the page at the top.
        	if(from_card_text.equals("tts")) scrollUp(sv);
        	
        	// Each code is a suit letter c, d, h or s followed by a rank, and each rank block
        	// scrolls to one heading: ace to text1, king to text3, down to six at text17. For
        	// example, "d9" matches the nine block and scrolls to text11, while a code matching no
        	// block, such as "c5", leaves the page at the top.
        	if(from_card_text.equals("ca") || 
        			from_card_text.equals("da") || 
        				from_card_text.equals("ha") || 
        					from_card_text.equals("sa")){
        		// ACE
        		scrollOnView(sv, text1);
        	}
        	if(from_card_text.equals("ck") || 
        			from_card_text.equals("dk") || 
        				from_card_text.equals("hk") || 
        					from_card_text.equals("sk")){
        		// KING
        		scrollOnView(sv, text3);
        	}
        	if(from_card_text.equals("cq") || 
        			from_card_text.equals("dq") || 
        				from_card_text.equals("hq") || 
        					from_card_text.equals("sq")){
        		// QUEEN
        		scrollOnView(sv, text5);
        	}
        	if(from_card_text.equals("cj") || 
        			from_card_text.equals("dj") || 
        				from_card_text.equals("hj") || 
        					from_card_text.equals("sj")){
        		// JACK
        		scrollOnView(sv, text7);
        	}
        	if(from_card_text.equals("c10") || 
        			from_card_text.equals("d10") || 
        				from_card_text.equals("h10") || 
        					from_card_text.equals("s10")){
        		// 10
        		scrollOnView(sv, text9);
        	}
        	if(from_card_text.equals("c9") || 
        			from_card_text.equals("d9") || 
        				from_card_text.equals("h9") || 
        					from_card_text.equals("s9")){
        		// 9
        		scrollOnView(sv, text11);
        	}
        	if(from_card_text.equals("c8") || 
        			from_card_text.equals("d8") || 
        				from_card_text.equals("h8") || 
        					from_card_text.equals("s8")){
        		// 8
        		scrollOnView(sv, text13);
        	}
        	if(from_card_text.equals("c7") || 
        			from_card_text.equals("d7") || 
        				from_card_text.equals("h7") || 
        					from_card_text.equals("s7")){
        		// 7
        		scrollOnView(sv, text15);
        	}
        	if(from_card_text.equals("c6") || 
        			from_card_text.equals("d6") || 
        				from_card_text.equals("h6") || 
        					from_card_text.equals("s6")){
        		// 6
        		scrollOnView(sv, text17);
        	}
        	} // null check
        }
    }
    
    //================== Service Connection creating Music service
  	@Override
  	protected void onStart(){
  		// Runs on every start, so the service is bound again and music restarted after each
  		// onStop.
  		super.onStart();
  		
  		//music
  		Intent intent = new Intent(this, BackgroundSoundService.class);
  		// Binding is asynchronous: mService is usable only after onServiceConnected runs, which is
  		// why configureSoundSettings polls mBound instead of calling the service directly.
  		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
  		
  		//check if need to turn on the background sound
  		configureSoundSettings();

  		// Paired with reportActivityStop in onStop for analytics of time spent on this screen.
  		GoogleAnalytics.getInstance(this).reportActivityStart(this);
  	}
  	
  	@Override
  	protected void onStop(){
  		super.onStop();
  		// Only unbinds when a connection was made; resetting mBound makes the next onStart's music
  		// thread wait for the fresh connection.
  		if(mBound){
  			unbindService(mConnection);
  			mBound = false;
  		}
  		GoogleAnalytics.getInstance(this).reportActivityStop(this);
  	}

  	@Override
  	public void onResume(){
  		super.onResume();
  	}
  	
  	@Override
  	public void onPause(){
  		super.onPause();
  	}
  	
  	/** Defines callbacks for service binding, passed to bindService() */
  	private ServiceConnection mConnection = new ServiceConnection(){

  			// Casts the binder to BackgroundSoundService.LocalBinder, so the service must run in
  			// this process and return that binder type.
  			@Override
  			public void onServiceConnected(ComponentName className, IBinder service) {
  				// cast the IBinder and get the BackgroundSoundService instance
  				BackgroundSoundService.LocalBinder binder = (BackgroundSoundService.LocalBinder) service;
  				mService = binder.getService();
  				mBound = true;
  				}

  			@Override
  			public void onServiceDisconnected(ComponentName arg0) {
  				// Marks the service as unavailable, so onStop skips unbinding and a new music
  				// thread waits again.
  				mBound = false;
  				}
  					};
  					
  	//=====================================  					
  					 
    @Override
    public void onBackPressed() {     
        //check if activity was resumed from game or main menu
    	if(from_game.equals("true")){
    		// Opened from a game: go back to the calling activity.
    		super.onBackPressed();
    		finish();
    	}else{
            // Opened from elsewhere: start the main menu with a CHANCE extra of 50, then close
            // this screen.
            Intent mainmenu = new Intent(Rules.this, MainMenu.class);
            mainmenu.putExtra("CHANCE", 50);
            startActivity(mainmenu);
            finish();
    	}
    }
    
    /**
     * Shows the general page: sets the header and text1, swaps the frame for the scroll view,
     * collapses the card sections so only text1 shows, and resets the scroll to the top.
     */
    public void onGeneralRadioClicked(View view){
    	SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_PAGE);
    	header.setText(getResources().getString(R.string.general));
    	text1.setText(getResources().getString(R.string.rules_general));
    	fl.setVisibility(View.GONE);
    	sv.setVisibility(View.VISIBLE);
    	unsetCardsText();
    	scrollUp(sv);
    }   
    
    /**
     * Same steps as the general page, using the game strings.
     */
    public void onGameRadioClicked(View view){
    	SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_PAGE);
    	header.setText(getResources().getString(R.string.game));
    	text1.setText(getResources().getString(R.string.rules_game));
    	fl.setVisibility(View.GONE);
    	sv.setVisibility(View.VISIBLE);
    	unsetCardsText();
    	scrollUp(sv);
    }
    
    /**
     * Swaps the scroll view for the frame holding the interface image; with a German default
     * locale the image background is replaced by the German one, otherwise it is left as is.
     */
    public void onInterfaceRadioClicked(View view){
    	SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_PAGE);
    	header.setText(getResources().getString(R.string.interface_header));
		text1.setText("Interface");
    	unsetCardsText();
    	sv.setVisibility(View.GONE);
    	fl.setVisibility(View.VISIBLE);
    	
    	if(Locale.getDefault().getLanguage().equals("de")){
    		findViewById(R.id.image_interface).setBackgroundResource(R.drawable.background_interface_de);
    	}
	}

    /**
     * Shows the cards page: text1 gets bold card text and all nineteen text views are expanded
     * with setCardsText.
     */
    public void onCardsRadioClicked(View view){
    	SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_PAGE);
    	header.setText(getResources().getString(R.string.cards));
    	text1.setText(getResources().getString(R.string.rules_cards_1));
    	fl.setVisibility(View.GONE);
    	sv.setVisibility(View.VISIBLE);
    	setCardsText();
    	scrollUp(sv);
    }  
    
    /**
     * Plays the main button sound and opens a DialogInterfaceNr in the chalk font for the tapped
     * marker's number.
     */
    public void onNumberClicked(View view){
    	SoundPlayer.clickSound(getApplicationContext(), SoundPlayer.BTN_MAIN);
    	switch(view.getId()){
    	case R.id.interface_nr_1: numberClicked = 1; break;
    	case R.id.interface_nr_2: numberClicked = 2; break;
    	case R.id.interface_nr_3: numberClicked = 3; break;
    	case R.id.interface_nr_4: numberClicked = 4; break;
    	case R.id.interface_nr_5: numberClicked = 5; break;
    	case R.id.interface_nr_6: numberClicked = 6; break;
    	case R.id.interface_nr_7: numberClicked = 7; break;
    	}
    	
    	DialogInterfaceNr dialog_interface = new DialogInterfaceNr(this, 
    			Typeface.createFromAsset(getAssets(), "fonts/chalk1.ttf"), numberClicked);
    	dialog_interface.show();
    }
    
    //=============================== ScrollUp and Down ===================================
    public void scrollUp(final ScrollView scrlv){
    	// Posting defers the scroll until after the pending layout pass, so it applies to the
    	// newly set text and view sizes.
    	scrlv.post(new Runnable(){ 
    		public void run() { 
    			scrlv.fullScroll(ScrollView.FOCUS_UP); 
    			} 
    		}); 
    	}
    	
        /**
         * Static because it uses only its arguments; tv.getTop() is read when the posted runnable
         * runs after layout, giving tv's top relative to its parent, which becomes the vertical
         * scroll offset.
         */
        public static void scrollOnView(final ScrollView scrlv, final TextView tv){
        	scrlv.post(new Runnable() {
        		@Override
           		public void run() {
           			scrlv.scrollTo(0, tv.getTop());
        			}
     	   		});
        	}
    //=====================================================================================    	
        
        public void setTextParams(TextView txt){
        	// Full width, natural height and weight 1, so a card section shows its text; the view
        	// must sit inside a LinearLayout for these params to apply.
        	txt.setLayoutParams(new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, 
    				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }  
        
        /**
         * Zero height and zero weight collapse the view, hiding card sections on the non-card
         * pages.
         */
        public void unsetTextParams(TextView txt){
        	txt.setLayoutParams(new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, 
    				0, 0.0f));
        } 
      
        public void setMonkeyFont(TextView txt, int style){
     	   // Creates the typeface from assets again on every call rather than caching it.
     	   txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/happymonkey1.ttf"), style);
        }
        
        public void setMonkeyFont(TextView txt){
        	txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/happymonkey1.ttf"));
        }
        
        /**
         * Makes text1 bold and gives all nineteen text views natural height for the multi-section
         * cards page.
         */
        public void setCardsText(){
        	setMonkeyFont(text1, Typeface.BOLD);
        	setTextParams(text1);
        	setTextParams(text2);
        	setTextParams(text3);
        	setTextParams(text4);
        	setTextParams(text5);
        	setTextParams(text6);
        	setTextParams(text7);
        	setTextParams(text8);
        	setTextParams(text9);
        	setTextParams(text10);
        	setTextParams(text11);
        	setTextParams(text12);
        	setTextParams(text13);
        	setTextParams(text14);
        	setTextParams(text15);
        	setTextParams(text16);
        	setTextParams(text17);
        	setTextParams(text18);
        	setTextParams(text19);
        }
        
        /**
         * Collapses every text view and then gives text1 MATCH_PARENT height, so the single page
         * text fills the container; text1's params must be set after its collapse here or it would
         * stay hidden.
         */
        public void unsetCardsText(){
        	setMonkeyFont(text1, Typeface.NORMAL);
        	unsetTextParams(text1);
        	unsetTextParams(text2);
        	unsetTextParams(text3);
        	unsetTextParams(text4);
        	unsetTextParams(text5);
        	unsetTextParams(text6);
        	unsetTextParams(text7);
        	unsetTextParams(text8);
        	unsetTextParams(text9);
        	unsetTextParams(text10);
        	unsetTextParams(text11);
        	unsetTextParams(text12);
        	unsetTextParams(text13);
        	unsetTextParams(text14);
        	unsetTextParams(text15);
        	unsetTextParams(text16);
        	unsetTextParams(text17);
        	unsetTextParams(text18);
        	unsetTextParams(text19);
        	
        	text1.setLayoutParams(new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, 
    				LinearLayout.LayoutParams.MATCH_PARENT, 0.0f)); 
        }
        
        /**
         * Reads the shared sound preference, which defaults to on when unset; when it is off, no
         * thread is started and no music is played.
         */
        public void configureSoundSettings(){
            isSoundOn = soundSettings.getBoolean(SOUNDKEY, true);
            
    		if(isSoundOn){
    			// wait until the service is bound, then start the music
    			Thread bg_music = new Thread(){
    				public void run(){
    					// Checks every 100 ms until onServiceConnected sets mBound; an interrupt
    					// is only printed and the polling goes on.
    					while(!mBound){
    						try { Thread.sleep(100);
    						} catch (InterruptedException e) {
    							 e.printStackTrace();
    							 }
    						}
    					mService.playBackgroundMusic();
    				}
    			};  
    			bg_music.start();
    		}
        }
}
