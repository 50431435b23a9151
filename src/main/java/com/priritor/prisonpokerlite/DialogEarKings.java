/*
 * Shows up to four king names from a list supplied by the caller, one per TextView, under a bold
 * header, all in the given typeface.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

public class DialogEarKings extends Dialog implements View.OnClickListener {
	private Typeface tf;
	
	//textviews
	private TextView header;	
	private TextView king1, king2, king3, king4;
	
	/**
	 * Held by reference and read only in onCreate, so edits made to the list before the dialog is
	 * first shown appear in it.
	 */
	private ArrayList<String> king_list;
		
	public DialogEarKings(Activity a, 
			Typeface tf,			
			ArrayList<String> king_list) {
		
        super(a);
                        
        this.tf = tf;
        
        this.king_list = king_list;
               
     }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
		 {
			 
		 
	        super.onCreate(savedInstanceState);
	        
	        //no title
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        // Must follow requestWindowFeature; a null list throws in the loop below.
	        setContentView(R.layout.dialog_ear_kings);
	        
	        //initialize
	        header = (TextView) findViewById(R.id.txt_ear_kings_header);
	        king1 = (TextView) findViewById(R.id.txt_ear_king1);
	        king2 = (TextView) findViewById(R.id.txt_ear_king2);
	        king3 = (TextView) findViewById(R.id.txt_ear_king3);
	        king4 = (TextView) findViewById(R.id.txt_ear_king4);
	         
	        //assign ear kings
	        for (int i = 0; i < king_list.size(); i++){
	        	
	        	// The index picks the view: entries 0 to 3 fill king1 to king4, later entries are
	        	// skipped, and with fewer entries, e.g. two, king3 and king4 keep their layout
	        	// text.
	        	if(i==0){
	        		king1.setText(king_list.get(i));
	        	}
	        	
	        	else if(i==1){
	        		king2.setText(king_list.get(i));
	        	}
	        	
	        	else if(i==2){
	        		king3.setText(king_list.get(i));
	        	}
	        	
	        	else if(i==3){
	        		king4.setText(king_list.get(i));	        			        		
	        	}
	        }
	              
	      //set defined font
	        header.setTypeface(this.tf, Typeface.BOLD);
	        king1.setTypeface(this.tf);
	        king2.setTypeface(this.tf);
	        king3.setTypeface(this.tf);
	        king4.setTypeface(this.tf);
	        
		 }

	/**
	 * Empty: no view registers this listener.
	 */
	@Override
	public void onClick(View v) {
		
	}

}
