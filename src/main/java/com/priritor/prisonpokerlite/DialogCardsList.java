/*
 * Read-only dialog listing how many cards have been taken in total and per rank from six to ace.
 * The caller passes each count to the constructor; onCreate, which runs when the dialog is first
 * shown, inflates the layout, writes each count as text into its TextView and applies the given
 * typeface, with the header in bold. Nothing here changes the counts, and onClick is empty with no
 * listener registered.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogCardsList extends Dialog implements View.OnClickListener{
	
	private Typeface tf;
	
	//textviews
	private TextView header;	
	//6-A
	private TextView allcards, aces, kings, queens, jacks, tens, nines, eights, sevens, sixes;
	//cards taken
	private int  cards_taken, aces_taken, kings_taken, queens_taken, jacks_taken, tens_taken, nines_taken, eights_taken, sevens_taken, sixes_taken;
	
	/**
	 * The Integer arguments are unboxed into int fields, so a null count throws
	 * NullPointerException here rather than in onCreate, and the dialog shows the counts as they
	 * were at construction.
	 */
	public DialogCardsList(Activity a, 
			Typeface tf, 			
			Integer cards_taken,
			Integer aces_taken,
			Integer kings_taken,
			Integer queens_taken,
			Integer jacks_taken,
			Integer tens_taken,
			Integer nines_taken,
			Integer eights_taken,
			Integer sevens_taken,
			Integer sixes_taken) 
	{
		
        super(a);
                        
        this.tf = tf;
        
        this.cards_taken = cards_taken;
        this.aces_taken = aces_taken;
        this.kings_taken = kings_taken;
        this.queens_taken = queens_taken;
        this.jacks_taken = jacks_taken;
        this.tens_taken = tens_taken;
        this.nines_taken = nines_taken;
        this.eights_taken = eights_taken;
        this.sevens_taken = sevens_taken;
        this.sixes_taken = sixes_taken;
         
     }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
		 {
			 
		 
	        super.onCreate(savedInstanceState);
	        
	        //no title
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        // Layout goes in after requestWindowFeature, which Android accepts only before content
	        // is set.
	        setContentView(R.layout.dialog_cards_list);
	        
	        //initialize
	        header = (TextView) findViewById(R.id.txt_cardslist_header);
	        // Each lookup expects the id to exist in dialog_cards_list; a missing one gives null
	        // and the setText below throws.
	        allcards = (TextView) findViewById(R.id.txt_cards_taken);
	        aces = (TextView) findViewById(R.id.txt_aces_taken);
	        kings = (TextView) findViewById(R.id.txt_kings_taken);
	        queens = (TextView) findViewById(R.id.txt_queens_taken);
	        jacks = (TextView) findViewById(R.id.txt_jacks_taken);
	        tens = (TextView) findViewById(R.id.txt_tens_taken);
	        nines = (TextView) findViewById(R.id.txt_nines_taken);
	        eights = (TextView) findViewById(R.id.txt_eights_taken);
	        sevens = (TextView) findViewById(R.id.txt_sevens_taken);
	        sixes = (TextView) findViewById(R.id.txt_sixes_taken);
	        
	        //fill out data
	        allcards.setText(String.valueOf(this.cards_taken));
	        // String.valueOf is needed because setText with an int is read as a string resource
	        // id, so a count of 3 would look up resource 3.
	        aces.setText(String.valueOf(this.aces_taken));
	        kings.setText(String.valueOf(this.kings_taken));
	        queens.setText(String.valueOf(this.queens_taken));
	        jacks.setText(String.valueOf(this.jacks_taken));
	        tens.setText(String.valueOf(this.tens_taken));
	        nines.setText(String.valueOf(this.nines_taken));
	        eights.setText(String.valueOf(this.eights_taken));
	        sevens.setText(String.valueOf(this.sevens_taken));
	        sixes.setText(String.valueOf(this.sixes_taken));
	                
	      //set defined font
	        header.setTypeface(this.tf, Typeface.BOLD);
	        // Only the header is bold; the count views take the typeface in its normal style.
	        allcards.setTypeface(this.tf);
	        aces.setTypeface(this.tf);
	        kings.setTypeface(this.tf);
	        queens.setTypeface(this.tf);
	        jacks.setTypeface(this.tf);
	        tens.setTypeface(this.tf);
	        nines.setTypeface(this.tf);
	        eights.setTypeface(this.tf);
	        sevens.setTypeface(this.tf);
	        sixes.setTypeface(this.tf);    
	        
		 }

	/**
	 * Empty: no view registers this listener.
	 */
	@Override
	public void onClick(View v) 
	{
		
	}
	
}
