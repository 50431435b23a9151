/*
 * A name-entry dialog: onCreate inflates the layout, applies the supplied typeface and shows the
 * old name as a hint, and onClick checks the typed name against the supplied list. A name that is
 * empty or already in the list keeps the dialog open and only changes the hint; any other OK press
 * dismisses it. Results sit in static fields, so they are shared by every instance and the caller
 * reads them through the static getters after dismissal.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class DialogPlayer extends Dialog implements android.view.View.OnClickListener {

	private Activity activity;
	private Button ok, cancel;
	private EditText input;
	/**
	 * Static so they outlive the dialog; onCreate resets both to false, so a caller that reads
	 * them before the dialog is shown gets the previous dialog's values.
	 */
	private static boolean okPressed, cancelPressed;
	/**
	 * Written on every OK press, even when validation then fails, and never reset in onCreate, so
	 * it only holds the accepted name when getOkPressed is true.
	 */
	private static String new_name;
	private Typeface tf;
	private TextView header;
	private List<String> list;
	private String old_name;
	private String hint_short, hint_duplicate;

    public DialogPlayer(Activity activity, List<String> list, CharSequence old_name, String hint_short, String hint_duplicate, Typeface tf) {
        super(activity);
        this.activity = activity;
        // The cast requires the argument to be a String or null; any other CharSequence type
        // throws ClassCastException here.
        this.old_name = (String)old_name;
        this.hint_short = hint_short;
        this.hint_duplicate = hint_duplicate;
        this.tf = tf;
        this.list = list;
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_player);
		ok = (Button) findViewById(R.id.btn_ok);
        cancel = (Button) findViewById(R.id.btn_cancel);
        input = (EditText) findViewById(R.id.edit_player_name);
        header = (TextView) findViewById(R.id.txt_new_name);
        ok.setTypeface(tf);
		cancel.setTypeface(tf);
		input.setTypeface(tf);
        header.setTypeface(tf);
        okPressed = false;
    	cancelPressed = false;
    	input.setHint(old_name);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.btn_ok:
	        	
	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
	        	
	        	new_name = input.getText().toString();
	        	
	        	// Only a zero-length name is rejected; whitespace-only text has a length of at
	        	// least one and passes this check.
	        	if (new_name.length()<1)
				{
	        		input.setHint(hint_short); 
				}
	        	else if(nameAlreadyExists(new_name, list))
				{	
					// Clearing the text lets the duplicate hint show, because a hint is only drawn
					// while the field is empty.
					input.setText(null);
	        		input.setHint(hint_duplicate);
				}
	        	else
	        	{
		        	okPressed = true;
		        	dismiss();
	        	}
	        	break;
	        	
	        case R.id.btn_cancel:
	        	
	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
	        	
	        	cancelPressed = true;
	        	dismiss();
		        break;
	        default:
	        	dismiss();
	            break;
        }
	}
	/**
	 * Case-sensitive exact match that stops at the first hit and returns false for an empty list;
	 * for example "Bob" against ["bob", "Bob"] is false on the first entry and true on the second.
	 */
	private boolean nameAlreadyExists(String player_name, List <String> holder_list) {
		
		boolean already_exists=false;
		
		for (int i=0; i<holder_list.size(); i++)
		{
			already_exists=player_name.equals(holder_list.get(i));
			
			if (already_exists)
				break;
		}
		return already_exists;
	}
	public static String getNewName() {
		return new_name;
	}
	public static boolean getOkPressed() {
		return okPressed;
   }
	public static boolean getCancelPressed() {
		return cancelPressed;
   }
}
