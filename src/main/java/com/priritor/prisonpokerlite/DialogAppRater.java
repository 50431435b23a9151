/*
 * Rate prompt with three buttons that each play a click sound, record the choice through the
 * editor passed in and close the dialog. Rate and no thanks set "dontshowagain", so
 * AppRater.app_launched returns at once later; remind later zeroes "launch_count" but keeps the
 * first-launch time. Closing with back writes nothing, so the next launch, already past both
 * thresholds, prompts again.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DialogAppRater extends Dialog implements View.OnClickListener{
	
	private Activity activity;
	private Typeface tf;
	private Button rate, remind, thanks;
	/**
	 * Store id appended to the market URI when Rate is pressed.
	 */
	private String APP_PNAME;
	
	//textviews
	private TextView txt_rate_header, txt_rate;
	
	//preferences
	private SharedPreferences.Editor editor;
		
	public DialogAppRater(Activity a, Typeface tf, String APP_PNAME, SharedPreferences.Editor editor) 
	{
		
        super(a);        
                
        this.activity = a;    
        
        this.tf = tf;   
        
        this.APP_PNAME = APP_PNAME;
        
        // May be null, as showRateDialog passes on whatever editor it gets; onClick checks before
        // writing.
        this.editor = editor;
    }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
		 {
			 
			 
		 
	        super.onCreate(savedInstanceState);
	        
	        //no title
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        //dialog not cancelable
	        setCanceledOnTouchOutside(false);
	        
	        // Content is set only after requestWindowFeature, which Android rejects once content
	        // exists.
	        setContentView(R.layout.dialog_app_rater);	
	        
	        txt_rate_header = (TextView) findViewById(R.id.txt_rate_header);
	        txt_rate = (TextView) findViewById(R.id.txt_rate);
	        
	        rate = (Button) findViewById(R.id.btn_rate);
	        remind = (Button) findViewById(R.id.btn_remind_me_later);
	        thanks = (Button) findViewById(R.id.btn_no_thanks);
	        
	        //set defined font
	        txt_rate_header.setTypeface(this.tf);
	        txt_rate.setTypeface(this.tf);
	        
	        rate.setTypeface(this.tf);
	        remind.setTypeface(this.tf);
	        thanks.setTypeface(this.tf);
	        	       
	        rate.setOnClickListener(this);
	        remind.setOnClickListener(this);
	        thanks.setOnClickListener(this);
	        
		 }

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		
			//rate
				case R.id.btn_rate:
				{
				
					//sound
					SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);						
					
					if(editor != null) 
					{
						editor.putBoolean("dontshowagain", true);
						// Committed here, since AppRater has already committed before any button
						// can be clicked.
						editor.commit();
					}
					
					try {
						// A market URI needs a store app; without one this throws and is caught
						// below.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
					} catch (ActivityNotFoundException e) {
						// no store app: the dialog just closes
					}
					dismiss();	
					break;
				}
				
				//remind later
				case R.id.btn_remind_me_later:
				{						
					//sound
					 SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);	
					 //reset launch counter
					 if(editor != null) 
					 {
						 // Zero, not one: the next app_launched raises it to 1, so the prompt
						 // returns on the 20th launch after this.
						 editor.putLong("launch_count", 0);
						 editor.commit();
					 }
					 dismiss();
					 break;
				}	
				
				//no thanks
				case R.id.btn_no_thanks:
				{
					//sound
					 SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);	
					
					 if(editor != null) 
					 {
						 editor.putBoolean("dontshowagain", true);
						 editor.commit();
					 }
						
					 dismiss();
					 break;
				}

			
		}
	
		// Runs after every case, so any click on a view using this listener closes the dialog.
		dismiss();
		
	}
	
}
