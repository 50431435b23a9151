/*
 * Help popup for one numbered part of the game screen: the caller passes a number, and onCreate
 * loads the matching header and body strings from resources into two views, underlining the header
 * and setting the typeface with the header bold. Numbers 1 to 7 each map to their own string pair;
 * any other number hits no case and leaves both views with their layout text. onClick is empty and
 * nothing registers it.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogInterfaceNr extends Dialog implements View.OnClickListener{
	
	private Activity activity;
	private Typeface tf;
	
	//textviews
	private TextView header, text;
	
	/**
	 * Holds the part number given to the constructor; read once in onCreate.
	 */
	private int numberClicked;
		
	public DialogInterfaceNr(Activity a, Typeface tf, Integer numberClicked) 
	{		
        super(a);                
        
        this.activity = a;    
        
        this.tf = tf; 
        
        // Unboxing the Integer means a null number throws NullPointerException here.
        this.numberClicked = numberClicked;
        
    }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
		 {		 
	        super.onCreate(savedInstanceState);     
	        
	      //no title
	        requestWindowFeature(Window.FEATURE_NO_TITLE); 
	        
	        // Content goes in after requestWindowFeature, which Android accepts only before
	        // content exists.
	        setContentView(R.layout.dialog_interface_nr);	
	        
	        //initialize
	        header = (TextView) findViewById(R.id.header_interface_nr);
	        text = (TextView) findViewById(R.id.txt_interface_nr);
	        
	        //set defined font	        
	        header.setTypeface(this.tf, Typeface.BOLD);
	        text.setTypeface(this.tf);
	        
	        // OR keeps the flags the view already had and only adds the underline bit; assigning
	        // the flag alone would clear them.
	        header.setPaintFlags(header.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	        
	        //assign content based on interface part clicked
	        switch (numberClicked){
	        
		        // Example: 3 sets interface_nr_3_header and interface_nr_3_text; 0 or 8 matches
		        // nothing and neither view changes.
		        case 1:{
		        		        	
		        	// Strings come from the activity's resources, so they follow the activity's
		        	// current locale and configuration.
		        	header.setText(activity.getResources().getString(R.string.interface_nr_1_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_1_text));
		        	
		        	break;
		        }
		        
		        case 2:{
		        	
		        	header.setText(activity.getResources().getString(R.string.interface_nr_2_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_2_text));
		        	
		        	break;
		        }
		        
		        case 3:{
		        	
		        	header.setText(activity.getResources().getString(R.string.interface_nr_3_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_3_text));
		        	
		        	break;
		        }
		        
		        case 4:{
		        	
		        	header.setText(activity.getResources().getString(R.string.interface_nr_4_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_4_text));
		        	
		        	break;
		        }
		        
		        case 5:{
		        	
		        	header.setText(activity.getResources().getString(R.string.interface_nr_5_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_5_text));
		        	
		        	break;
		        }
		        
		        case 6:{
		        	
		        	header.setText(activity.getResources().getString(R.string.interface_nr_6_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_6_text));
		        	
		        	break;
		        }
		        
		        case 7:{
		        	
		        	header.setText(activity.getResources().getString(R.string.interface_nr_7_header));
		        	text.setText(activity.getResources().getString(R.string.interface_nr_7_text));
		        	
		        	break;
		        }
	       
	        }
	        
		 }

	@Override
	public void onClick(View v){				
		
	}
	
}
