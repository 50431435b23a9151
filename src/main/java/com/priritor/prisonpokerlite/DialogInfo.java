/*
 * Static credits dialog: onCreate inflates its layout, applies the given typeface to six text
 * views and makes three of them follow links. It holds no other state, and onClick is empty with
 * no listener registered.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogInfo extends Dialog implements View.OnClickListener 
{
	private Typeface tf;
	
	private TextView created_by, email, inspired_by, 
	fb_page, graphics, licenses;
		
	public DialogInfo(Activity a, Typeface tf) 
	{
		
        super(a);
                        
        this.tf = tf;
        
	}

	 @Override
	 protected void onCreate(Bundle savedInstanceState) 
	 {		 
		 
        super.onCreate(savedInstanceState);
        
        //no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Set after requestWindowFeature, which Android accepts only before content exists.
        setContentView(R.layout.dialog_info);	
        
        //initialize views
        created_by = (TextView) findViewById(R.id.txt_created_by);
        email = (TextView) findViewById(R.id.txt_email);
        inspired_by = (TextView) findViewById(R.id.txt_inspired_by);
        fb_page = (TextView) findViewById(R.id.txt_fb_page);
        graphics = (TextView) findViewById(R.id.txt_graphics);
        licenses = (TextView) findViewById(R.id.txt_licenses);
	    
	   //set fonts
        created_by.setTypeface(this.tf);
        email.setTypeface(this.tf);
        inspired_by.setTypeface(this.tf);
        fb_page.setTypeface(this.tf);
        graphics.setTypeface(this.tf);
        licenses.setTypeface(this.tf);  
        
        //make some hyperlinks clickable
        email.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod only acts on link spans already in the text, so these views open
        // links only if their text carries them; the other three views stay plain.
        fb_page.setMovementMethod(LinkMovementMethod.getInstance());
        licenses.setMovementMethod(LinkMovementMethod.getInstance());
        
	}
	

	@Override
	public void onClick(View v) 
	{

	}
	
}
