/*
 * Counts app launches and the time since the first launch in the "apprater" preferences and, once
 * both thresholds are met, shows a DialogAppRater that shares this method's preferences editor.
 * The dialog's buttons later write "dontshowagain" or reset "launch_count" through that same
 * editor, so app_launched either returns at once or starts counting again.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

public class AppRater
{
	private final static String APP_PNAME = "com.example.prisonpokerlite";// Package Name
	
	private final static int DAYS_UNTIL_PROMPT = 7;//Min number of days
	private final static int LAUNCHES_UNTIL_PROMPT = 20;//Min number of launches
	
	public static void app_launched(Context mContext, Activity activity) 
	{
	      SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	      if (prefs.getBoolean("dontshowagain", false)) { return ; }
	      
	      SharedPreferences.Editor editor = prefs.edit();	      
	      // Increment launch counter
	      long launch_count = prefs.getLong("launch_count", 0) + 1;
	      editor.putLong("launch_count", launch_count);
	      // Get date of first launch
	      Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	      if (date_firstLaunch == 0) 
	      {
	        date_firstLaunch = System.currentTimeMillis();
	        editor.putLong("date_firstlaunch", date_firstLaunch);
	      }
	      // Wait at least n days before opening
	      if (launch_count >= LAUNCHES_UNTIL_PROMPT) 
	      {
	        // Both conditions must hold: seven days is 7*86,400,000 = 604,800,000 ms, which fits
	        // in int, so with a first launch at time T the 20th or later launch prompts only from
	        // T+604,800,000 on.
	        if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) 
	        {
	        	//custom fonts	        	
	        	Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/chalk1.ttf");	        	
	          	Dialog app_rater = new DialogAppRater(activity, tf, APP_PNAME, editor);
	          	app_rater.show();
	        }
	      }
	      // Runs after show() returns, because show() does not wait for a button, so the new count
	      // and first-launch time are saved even when the dialog appears.
	      editor.commit();
  }
	
	public static void showRateDialog(Context mContext, Activity activity, SharedPreferences.Editor editor)
	{
		//custom fonts
		Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/chalk1.ttf");
		Dialog app_rater = new DialogAppRater(activity, tf, APP_PNAME, editor);		
		app_rater.show();
	}
	
}
