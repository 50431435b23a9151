/*
 * A dialog where the user picks a position number from a spinner that lists 1 through list_size +
 * 1, with the last number preselected. onCreate resets the static results and fills the spinner
 * through addItemsOnSpinner, which takes its adapter from getAdapter. OK stores the zero-based
 * spinner index in the static player_pos, and the caller reads it through getPlayerPos after
 * dismissal, together with the OK and cancel flags.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DialogPlayerPosition extends Dialog implements android.view.View.OnClickListener {

	private Activity activity;
	private TextView txt_player_pos;
	private Button ok, cancel;
	private static boolean cancelPressed, okPressed;
	/**
	 * Zero-based index of the chosen spinner entry; for example, choosing "3" stores 2. onCreate
	 * resets it to 0, so after a cancel it still reads 0.
	 */
	private static int player_pos;
	private Spinner spinner_pos;
	private Typeface tf;
	/**
	 * Only values from 2 to 9 produce spinner entries in addItemsOnSpinner.
	 */
	private int list_size;
	List<String> list_pos = new ArrayList<String>();

    public DialogPlayerPosition(Activity activity, Typeface tf, int list_size) {
        super(activity);
        this.activity = activity;
        this.tf = tf;
        this.list_size = list_size;
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_player_pos);
        spinner_pos = (Spinner) findViewById(R.id.spnr_player_pos);
        txt_player_pos = (TextView) findViewById(R.id.txt_player_pos);
        ok = (Button) findViewById(R.id.btn_ok);
        cancel = (Button) findViewById(R.id.btn_cancel);
        txt_player_pos.setTypeface(tf);
        ok.setTypeface(tf);
        cancel.setTypeface(tf);
        player_pos = 0;
        okPressed = false;
    	cancelPressed = false;
        addItemsOnSpinner();
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.btn_ok:

	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
	        	
	        	// getSelectedItemPosition is zero-based, so the value is one less than the label
	        	// the user sees.
	        	player_pos = spinner_pos.getSelectedItemPosition();
	        	
	        	okPressed = true;
	        	dismiss();
	            
	            break;
	            
	        case R.id.btn_cancel:
	        	
	        	SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
	        	
	        	cancelPressed = true;
	        	dismiss();
	        	
	        	break;
		default:
			break;
	}
	
	// Runs after every case, so a click that matches no case still closes the dialog and leaves
	// both flags false.
	dismiss();
	}
	
	/**
	 * Fills list_pos with the labels "1" to list_size + 1 and selects the last one. For example,
	 * list_size 4 gives "1" to "5" with last_pos 4, which preselects "5". A list_size outside 2 to
	 * 9 matches no case, so list_pos keeps its current contents (empty on the first call) and the
	 * selection is index 0.
	 */
	public void addItemsOnSpinner() {
		
		int last_pos = 0;
		
		switch (list_size)
		{
		case 2:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			last_pos=2;
		    break;
		case 3:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			last_pos=3;
		    break;
		case 4:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			list_pos.add("5");
			last_pos=4;
		    break;
		case 5:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			list_pos.add("5");
			list_pos.add("6");
			last_pos=5;
		    break;
		case 6:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			list_pos.add("5");
			list_pos.add("6");
			list_pos.add("7");
			last_pos=6;
		    break;
		case 7:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			list_pos.add("5");
			list_pos.add("6");
			list_pos.add("7");
			list_pos.add("8");
			last_pos=7;
		    break;
		case 8:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			list_pos.add("5");
			list_pos.add("6");
			list_pos.add("7");
			list_pos.add("8");
			list_pos.add("9");
			last_pos=8;
		    break;
		case 9:
			list_pos.clear();
			list_pos.add("1");
			list_pos.add("2");
			list_pos.add("3");
			list_pos.add("4");
			list_pos.add("5");
			list_pos.add("6");
			list_pos.add("7");
			list_pos.add("8");
			list_pos.add("9");
			list_pos.add("10");
			last_pos=9;
		    break;
		}
		ArrayAdapter<String> dataAdapter = getAdapter(list_pos);
		
		spinner_pos.setAdapter(dataAdapter);
		// Passing false selects the entry without the spinner's change animation.
		spinner_pos.setSelection(last_pos,false);
		dataAdapter.notifyDataSetChanged();
	  }
	/**
	 * Builds an adapter over the given list whose collapsed view and dropdown rows both use the
	 * chalk font from assets with centered text; dropdown rows also get a white background.
	 */
	public ArrayAdapter<String> getAdapter(List<String> list) 
	{
	   // Initialize the ArrayAdapter with the parent context, 
       // spinner_item for the view itself.
       ArrayAdapter<String> adapter = 
          new ArrayAdapter<String>(activity, R.layout.spinner_item, list) {

          @Override
          // Override the view getter to set the font
          public View getView(int position, 
             View convertView,
             ViewGroup parent) {
             View v = super.getView(position, convertView, parent);
             // The font is loaded from assets again for every row the spinner renders, and the
             // same happens in getDropDownView.
             Typeface externalFont=Typeface.createFromAsset(activity.getAssets(), "fonts/chalk1.ttf");
             ((TextView) v).setTypeface(externalFont);
             ((TextView) v).setGravity(Gravity.CENTER);
             return v;
          }

          @Override
          public View getDropDownView(int position,
              View convertView, ViewGroup parent) {
             // Inflate the views to the parent context
             View v = super.getDropDownView(position, convertView, parent);          

             Typeface externalFont=Typeface.createFromAsset(activity.getAssets(), "fonts/chalk1.ttf");
             ((TextView) v).setTypeface(externalFont);
             ((TextView) v).setGravity(Gravity.CENTER);
             // Without this, a dropdown row could show through to the drop-down layout's own
             // background.
             v.setBackgroundColor(activity.getResources().getColor(android.R.color.white));

             return v;
          }
       };
       // Then finally set the view for the drop down
       // with spinner_item_dropdown_2 layout.
       adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_2);
       return adapter;
	   }
	public static boolean getOkPressed() {
		return okPressed;
   }
	public static boolean getCancelPressed() {
		return cancelPressed;
   }
	public static int getPlayerPos() {
		return player_pos;
   }
}
