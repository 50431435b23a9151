/*
 * Asks the user to confirm quitting: yes plays a click sound and finishes the host activity, and
 * no plays a click sound and closes the dialog.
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

public class DialogQuit extends Dialog implements View.OnClickListener {

    private TextView txt_quit;
    private Button yes, no;
    private Activity activity;
    private Typeface tf;

    public DialogQuit(Activity a, Typeface f) {
        super(a);
        this.activity = a;
        this.tf = f;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so only the buttons or Back close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_quit);
        txt_quit = (TextView) findViewById(R.id.txt_quit);
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);

        txt_quit.setTypeface(tf);
        yes.setTypeface(tf);
        no.setTypeface(tf);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                // Ends the activity that was passed to the constructor.
                activity.finish();
                break;
            case R.id.btn_no:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, so the dialog also closes when yes finishes the activity.
        dismiss();
    }
}
