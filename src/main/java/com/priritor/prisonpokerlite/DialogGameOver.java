/*
 * End-of-game dialog offering play again, settings or quit, whose choice is reported through three
 * static flags that the caller reads with the getters after the dialog closes. onCreate clears all
 * three and each button sets one and dismisses. Outside touches and the back key are both
 * disabled, the latter by the empty onBackPressed, so users can close it only through a button,
 * which sets one flag.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DialogGameOver extends Dialog implements View.OnClickListener{
	
	private Activity activity;
	private Typeface tf;
	private Button play_again, quit_game, settings;
	
	//pressed play again button
	private static boolean playagainPressed;
	//pressed quit game button
	private static boolean quitgamePressed;
	//pressed settings button
	private static boolean settingsPressed;
	
	//textviews
	private TextView txt_game_over;
		
	public DialogGameOver(Activity a, Typeface tf) 
	{
		
        super(a);        
                
        this.activity = a;    
        
        this.tf = tf;          
        
    }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
		 {		 
		 
	        super.onCreate(savedInstanceState);
	        
	        //no title
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        //dialog not cancelable
	        setCanceledOnTouchOutside(false);
	        
	        setContentView(R.layout.dialog_game_over);	
	        
	        txt_game_over = (TextView) findViewById(R.id.txt_game_over);
	        
	        play_again = (Button) findViewById(R.id.btn_play_again);
	        quit_game = (Button) findViewById(R.id.btn_quit_game);
	        settings = (Button) findViewById(R.id.btn_settings);
	        
	        // Cleared per dialog since the static flags would otherwise carry the choice from the
	        // previous game over.
	        playagainPressed = false;
	        quitgamePressed = false;
	        settingsPressed = false;
	        
	        //set defined font	        
	        txt_game_over.setTypeface(this.tf);
	        
	        play_again.setTypeface(this.tf);
	        quit_game.setTypeface(this.tf);
	        settings.setTypeface(this.tf);
	        	       
	        play_again.setOnClickListener(this);
	        quit_game.setOnClickListener(this);
	        settings.setOnClickListener(this);
	        
		 }

	@Override
	public void onClick(View v){
		// Each case plays the click sound before acting, using the application context rather than
		// the activity.
		switch (v.getId()){		
			//play again
			case R.id.btn_play_again:{
				//sound
				SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
				
				playagainPressed = true;
				dismiss();
				break;
			}
			
			//settings
			case R.id.btn_settings:{				
				//sound
				SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
				
				settingsPressed = true;	
				dismiss();
				break;
			}
			//quit game
			case R.id.btn_quit_game:{					
				//sound
				SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
				
				quitgamePressed = true;					
				dismiss();
				break;
			}
			
		}	
		// Reached after every case and for any other id, so each click closes the dialog.
		dismiss();		
	}
	
	//override back button event
	@Override 
	public void onBackPressed() {
	}
	
	//check if play again button pressed
	public static boolean getPlayAgainPressed(){
		// Static, so it reflects the latest dialog and stays set after it closes until the next
		// one is created.
		return playagainPressed;
	}
	
	//check if quit game button pressed
	public static boolean getQuitGamePressed(){
		return quitgamePressed;
	}
	
	//check if settings button pressed
	public static boolean getSettingsPressed(){
		// Like the other getters, this is false while the dialog is open and after a different
		// button.
		return settingsPressed;
	}
}
