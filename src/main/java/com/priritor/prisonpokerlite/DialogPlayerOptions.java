/*
 * An options dialog for one clicked player, with remove, edit-name and cancel buttons. onCreate
 * resets all three static result flags and titles the dialog with the options string followed by
 * the player name. Each button plays the click sound, sets its own flag and dismisses, so at most
 * one flag is true when the caller reads the static getters after the dialog closes.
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

public class DialogPlayerOptions extends Dialog implements android.view.View.OnClickListener {

	private Activity activity;
	private TextView txt_player_options;
	private Button remove, edit_name, cancel;
	private Typeface tf;
	/**
	 * Static, so they are shared by all instances and keep their values after dismissal until the
	 * next onCreate resets them.
	 */
	private static boolean removePressed, editNamePressed, cancelPressed;
	private CharSequence clicked_player;

    public DialogPlayerOptions(Activity activity, Typeface tf, CharSequence clicked_player) {
        super(activity);
        this.activity = activity;
        this.tf = tf;
        this.clicked_player = clicked_player;
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_player_options);
        txt_player_options = (TextView) findViewById(R.id.txt_player_options);
        remove = (Button) findViewById(R.id.btn_remove);
        edit_name = (Button) findViewById(R.id.btn_edit_name);
        cancel = (Button) findViewById(R.id.btn_cancel);
        removePressed = false;
        editNamePressed = false;
    	cancelPressed = false;
        txt_player_options.setTypeface(tf);
        remove.setTypeface(tf);
    	edit_name.setTypeface(tf);
    	cancel.setTypeface(tf);
    	// The title is the options string, one space, then the clicked player's name; for example,
    	// an options string of "Options" and the player "Ann" give "Options Ann".
    	txt_player_options.setText(activity.getResources().getString(R.string.options)+" "+clicked_player);
        remove.setOnClickListener(this);
        edit_name.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.btn_cancel:
	        	
	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
		        
		        cancelPressed = true;
		        dismiss();
	          
		        break;
	        case R.id.btn_remove:
	        	
	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);

	        	removePressed = true;
	        	dismiss();
		        
		        break;
	        case R.id.btn_edit_name:
	        	
	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);

	        	editNamePressed = true;
	        	dismiss();
		        
		        break;
            default:
            	break;
        }
		// Runs after every case, so a click that matches no case still closes the dialog and
		// leaves all three flags false.
		dismiss();	
	}
	public static boolean getRemovePressed() {
		return removePressed;
   }
	public static boolean getEditNamePressed() {
		return editNamePressed;
   }
	public static boolean getCancelPressed() {
		return cancelPressed;
   }
}
