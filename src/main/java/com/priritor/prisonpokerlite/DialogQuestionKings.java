/*
 * Shows up to four names from the given list in a dialog with no title bar, one per text view in
 * list order. The passed typeface is applied to every view, with the header in bold.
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

public class DialogQuestionKings extends Dialog implements View.OnClickListener {

    private TextView header, king1, king2, king3, king4;
    private Typeface tf;
    private ArrayList<String> king_list;

    /**
     * The list is kept by reference and read only in onCreate.
     */
    public DialogQuestionKings(Activity a, Typeface f, ArrayList<String> list) {
        super(a);
        this.tf = f;
        this.king_list = list;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_question_kings);
        header = (TextView) findViewById(R.id.txt_question_kings_header);
        king1 = (TextView) findViewById(R.id.txt_question_king1);
        king2 = (TextView) findViewById(R.id.txt_question_king2);
        king3 = (TextView) findViewById(R.id.txt_question_king3);
        king4 = (TextView) findViewById(R.id.txt_question_king4);

        // Stops at the fifth entry, since there are only four views; a shorter list leaves the
        // remaining views with their layout text.
        for (int i = 0; i < king_list.size(); i++) {
            if (i == 0) {
                king1.setText(king_list.get(i));
            }
            else if (i == 1) {
                king2.setText(king_list.get(i));
            }
            else if (i == 2) {
                king3.setText(king_list.get(i));
            }
            else if (i == 3) {
                king4.setText(king_list.get(i));
            }
            else {
                break;
            }
        }

        header.setTypeface(tf, Typeface.BOLD);
        king1.setTypeface(tf);
        king2.setTypeface(tf);
        king3.setTypeface(tf);
        king4.setTypeface(tf);
    }

    @Override
    public void onClick(View v) {

    }
}
