/*
 * Prompt offering a separate store listing: download opens that listing through a market URI,
 * cancel just closes, and both play a click sound first. Touching outside does not close it, and
 * nothing is recorded or returned, so the caller learns nothing of the choice.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DialogFullVersion extends Dialog implements View.OnClickListener{
	
	private Activity activity;
	private Typeface tf;
	private Button download, cancel;
	/**
	 * Store id of the listing the download button opens; fixed in the constructor, whereas
	 * DialogAppRater takes its id as an argument.
	 */
	private final String APP_PNAME;
	
	//textviews
	private TextView txt_ads_tired, txt_download_full;
		
	public DialogFullVersion(Activity a, Typeface tf) 
	{
		
        super(a);        
                
        this.activity = a;    
        
        this.tf = tf;   
        
        this.APP_PNAME = "com.example.prisonpoker";
        
    }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
		 {		 
		 
	        super.onCreate(savedInstanceState);
	        
	        //no title
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        //dialog not cancelable
	        setCanceledOnTouchOutside(false);
	        
	        // Content is set after requestWindowFeature, which Android accepts only before content
	        // exists.
	        setContentView(R.layout.dialog_full_version);	
	        
	        txt_ads_tired = (TextView) findViewById(R.id.txt_ads_tired);
	        txt_download_full = (TextView) findViewById(R.id.txt_download_full);
	        
	        download = (Button) findViewById(R.id.btn_download);
	        cancel = (Button) findViewById(R.id.btn_cancel_full);
	        
	        //set defined font
	        txt_ads_tired.setTypeface(this.tf);
	        txt_download_full.setTypeface(this.tf);
	        
	        download.setTypeface(this.tf);
	        cancel.setTypeface(this.tf);
	        	       
	        download.setOnClickListener(this);
	        cancel.setOnClickListener(this);
	        
		 }

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		
			//download
				case R.id.btn_download:
				{					
					//sound
					SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
										
					try {
						// Without an app that handles market URIs this throws
						// ActivityNotFoundException, caught below so the dialog still closes.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
					} catch (ActivityNotFoundException e) {
						// no store app: the dialog just closes
					}
					
					dismiss();
					
					break;
				}
				
				//cancel
				case R.id.btn_cancel_full:
				{						
					//sound
					SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);					
				
					dismiss();
					
					break;
				}					
		}
	
		// Runs after every case, so any click reaching this listener closes the dialog.
		dismiss();		
	}
	
}
