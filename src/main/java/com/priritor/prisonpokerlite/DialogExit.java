/*
 * Quit confirmation whose answer is kept in two static flags rather than returned. onCreate clears
 * both, each button sets its own flag and closes the dialog, and the caller reads getYesPressed or
 * getNoPressed afterwards; closing with back leaves both false.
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

public class DialogExit extends Dialog implements View.OnClickListener{
	
	private Activity activity;
	private Typeface tf;
	private Button yes, no;
	
	//pressed yes
	private static boolean yesPressed;
	//pressed no
	private static boolean noPressed;
	
	//textviews
	private TextView txt_quit_game;
		
	public DialogExit(Activity a, Typeface tf) 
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
	        
	        setContentView(R.layout.dialog_exit);	
	        
	        txt_quit_game = (TextView) findViewById(R.id.txt_quit_game);
	        
	        yes = (Button) findViewById(R.id.btn_yes_game);
	        no = (Button) findViewById(R.id.btn_no_game);
	        
	        // Reset on each dialog's creation because the static flags outlive any one dialog and
	        // would otherwise keep the last answer.
	        yesPressed = false;
	        noPressed = false;
	        
	        //set defined font	        
	        txt_quit_game.setTypeface(this.tf);
	        
	        yes.setTypeface(this.tf);
	        no.setTypeface(this.tf);
	        	       
	        yes.setOnClickListener(this);	        
	        no.setOnClickListener(this);	        
	        
		 }

	@Override
	public void onClick(View v){
		switch (v.getId()){		
			//yes
			case R.id.btn_yes_game:{
				//sound
				SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);	
				// Set before dismiss, so the flag is already true by the time the dialog closes.
				yesPressed = true;
				dismiss();
				break;
			}
			
			//no
			case R.id.btn_no_game:{
				//sound
				SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);	
				noPressed = true;					
				dismiss();
				break;
			}			
		}	
		// Reached after either case and for any other view id, so every click closes the dialog.
		dismiss();		
	}
	
	//check if yes pressed
	public static boolean getYesPressed(){
		// Static, so it answers for the latest dialog and stays true after it is gone until
		// another dialog is created.
		return yesPressed;
	}
	
	//check if no pressed
		public static boolean getNoPressed(){
			return noPressed;
		}
	
}
