/*
 * Shows up to ten player names in a dialog and lets the user add, remove or rename players in the
 * list passed in by the caller, which is changed in place. Each action opens a child dialog
 * (DialogPlayer, DialogPlayerPosition or DialogPlayerOptions) and starts a background thread that
 * polls that dialog's flags every 100 ms. When a flag is seen, the thread posts the list change
 * back to the UI thread with runOnUiThread and calls refresh to redraw the ten slots. Inserting or
 * removing a player before the current one adjusts pawn_counter, a running shift that is passed to
 * Game.setPawnPlayer when the dialog is closed by Back or by a touch outside it. The boolean flags
 * are fields shared between the UI thread and the polling threads, and they are reset after each
 * step so the next action polls again.
 */
package com.priritor.prisonpokerlite;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DialogPlayersList extends Dialog implements View.OnClickListener {

    /**
     * Used for sounds, string resources, runOnUiThread and as the owner of every child dialog.
     */
    private Activity activity;

    private TextView header, addplayer, player1, player2, player3, player4, player5, player6, player7, player8, player9, player10;
    private Typeface tf;
    /**
     * The same list object the caller passed in; every add, remove and set below changes it
     * directly, so the caller sees the edits without any return value.
     */
    private ArrayList<String> player_list;
    /**
     * new_name carries the name read from DialogPlayer into the UI runnable that stores it; the
     * two hint strings are only passed through to DialogPlayer.
     */
    private String new_name, hint_short, hint_duplicate;
    /**
     * Written by the polling threads and reset on the UI thread: okPressed1 and okPressed2 belong
     * to the add flow, okPressed3 to the rename flow, and the other three to the options dialog.
     */
    private boolean okPressed1, okPressed2, okPressed3, removePressed, editNamePressed, cancelPressed;
    /**
     * Replaced in the rename flow by the tapped player's name before it is handed to DialogPlayer.
     */
    private CharSequence old_name;
    /**
     * player_pos is the index chosen in the position dialog; pawn_counter is the net shift of the
     * current player's index since this dialog opened; clicked_player_pos is the last tapped slot,
     * read later by the remove and rename runnables; current_pos is the current player's index at
     * construction.
     */
    private int player_pos, pawn_counter, clicked_player_pos, current_pos;

    public DialogPlayersList(Activity a, Typeface f, ArrayList<String> list, CharSequence old, String short_txt, String duplicate_txt, Integer pos) {
        super(a);
        this.tf = f;
        this.player_list = list;
        this.old_name = old;
        this.hint_short = short_txt;
        this.hint_duplicate = duplicate_txt;
        this.activity = a;
        // pos is unboxed to int here, so a null Integer throws NullPointerException.
        this.current_pos = pos;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_players_list);
        header = (TextView) findViewById(R.id.txt_players_header);
        addplayer = (TextView) findViewById(R.id.txt_players_add_player);
        player1 = (TextView) findViewById(R.id.txt_player1_d);
        player2 = (TextView) findViewById(R.id.txt_player2_d);
        player3 = (TextView) findViewById(R.id.txt_player3_d);
        player4 = (TextView) findViewById(R.id.txt_player4_d);
        player5 = (TextView) findViewById(R.id.txt_player5_d);
        player6 = (TextView) findViewById(R.id.txt_player6_d);
        player7 = (TextView) findViewById(R.id.txt_player7_d);
        player8 = (TextView) findViewById(R.id.txt_player8_d);
        player9 = (TextView) findViewById(R.id.txt_player9_d);
        player10 = (TextView) findViewById(R.id.txt_player10_d);

        header.setTypeface(tf, Typeface.BOLD);
        addplayer.setTypeface(tf);
        player1.setTypeface(tf);
        player2.setTypeface(tf);
        player3.setTypeface(tf);
        player4.setTypeface(tf);
        player5.setTypeface(tf);
        player6.setTypeface(tf);
        player7.setTypeface(tf);
        player8.setTypeface(tf);
        player9.setTypeface(tf);
        player10.setTypeface(tf);

        // Starts with every flag cleared and no pawn shift, so the first taps wait for fresh
        // confirmations.
        okPressed1 = false;
        okPressed2 = false;
        okPressed3 = false;
        removePressed = false;
        editNamePressed = false;
        cancelPressed = false;

        player_pos = 0;
        pawn_counter = 0;
        clicked_player_pos = 0;

        // Fills the slots before the listeners go on, so a tap always finds the current names
        // shown.
        refresh();

        addplayer.setOnClickListener(this);
        player1.setOnClickListener(this);
        player2.setOnClickListener(this);
        player3.setOnClickListener(this);
        player4.setOnClickListener(this);
        player5.setOnClickListener(this);
        player6.setOnClickListener(this);
        player7.setOnClickListener(this);
        player8.setOnClickListener(this);
        player9.setOnClickListener(this);
        player10.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Hands over the total shift before closing; for example, one player inserted before the
        // current one passes 1.
        Game.setPawnPlayer(pawn_counter);
        dismiss();
    }

    // a touch outside the dialog closes it, passing on the pawn shift
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isShowing()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = (int)event.getX();
            final int y = (int)event.getY();
            // Coordinates are relative to the dialog window, so a touch outside it is negative or
            // larger than the decor size; the slop margin keeps edge touches from closing it. With
            // a slop of 16, x = -10 keeps the dialog open and x = -20 closes it.
            final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
            final View decorView = getWindow().getDecorView();

            if ((x < -slop) || (y < -slop) || (x > (decorView.getWidth()+slop)) || (y > (decorView.getHeight()+slop))) {
                // Dismisses only once the window has a decor view.
                if (getWindow().peekDecorView() != null) {
                    Game.setPawnPlayer(pawn_counter);
                    dismiss();
                }
            }
        }
        // Returns false in every case, so the touch is never consumed here.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_players_add_player:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                // Clears the add flags so both polling loops below wait for new confirmations
                // instead of ending at once.
                okPressed1 = false;
                okPressed2 = false;
                // Ten is the number of slots on screen; with ten players a toast is shown instead
                // of the name dialog.
                if (player_list.size() < 10) {
                    // A null old name opens the name dialog for a new player.
                    final DialogPlayer dialog_player = new DialogPlayer(activity, player_list, null, hint_short, hint_duplicate, tf);
                    dialog_player.show();
                    // poll the name dialog until it is confirmed or cancelled
                    Thread thread_addplayer = new Thread() {
                        @Override
                        public void run() {
                            while (!okPressed1) {
                                // Read before the flags: a dialog closed with Back sets none, and
                                // its thread ends instead of acting on a later dialog's flags.
                                boolean showing = dialog_player.isShowing();
                                okPressed1 = dialog_player.getOkPressed();
                                if (dialog_player.getCancelPressed() || !showing && !okPressed1)
                                    return;
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached only when the loop ended with okPressed1 true; the cancel
                            // and closed paths return above.
                            if (okPressed1) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the name on the UI thread just before the position
                                        // dialog opens.
                                        new_name = dialog_player.getNewName();
                                        // Gets the list size from before the insertion.
                                        final DialogPlayerPosition dialog_player_pos = new DialogPlayerPosition(activity, tf, player_list.size());
                                        dialog_player_pos.show();
                                        // poll the position dialog until it is confirmed or cancelled
                                        Thread thread_pos = new Thread() {
                                            @Override
                                            public void run() {
                                                while (!okPressed2) {
                                                    boolean showing = dialog_player_pos.isShowing();
                                                    okPressed2 = dialog_player_pos.getOkPressed();
                                                    if (dialog_player_pos.getCancelPressed() || !showing && !okPressed2)
                                                        return;
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (okPressed2) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            player_pos = dialog_player_pos.getPlayerPos();
                                                            // ArrayList.add(index, value) shifts the player at
                                                            // that index and all later ones up by one; the index
                                                            // must be between 0 and the size, or
                                                            // IndexOutOfBoundsException is thrown.
                                                            player_list.add(player_pos, new_name);
                                                            // Inserting before the current player, or at its
                                                            // index (current_pos plus the shift so far), pushes
                                                            // that player one index later, so the pawn must move
                                                            // by one; e.g. current_pos 3, insert at 1 or 3,
                                                            // pawn_counter becomes 1.
                                                            if (player_pos <= current_pos + pawn_counter)
                                                                pawn_counter++;
                                                            refresh();
                                                            // Resets both flags only after the insert, so a new
                                                            // add tap starts a fresh flow.
                                                            okPressed1 = false;
                                                            okPressed2 = false;
                                                        }
                                                    });
                                                }
                                            }
                                        };
                                        thread_pos.start();
                                    }
                                });
                            }
                        }
                    };
                    thread_addplayer.start();
                }
                else {
                    // Shown when the list already holds ten players.
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.max_players), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_player1_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                // Slot indices are 0-based while the views are numbered from 1; a tap on an empty
                // slot opens no options.
                openOptions(player1.getText(), 0);
                break;
            case R.id.txt_player2_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player2.getText(), 1);
                break;
            case R.id.txt_player3_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player3.getText(), 2);
                break;
            case R.id.txt_player4_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player4.getText(), 3);
                break;
            case R.id.txt_player5_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player5.getText(), 4);
                break;
            case R.id.txt_player6_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player6.getText(), 5);
                break;
            case R.id.txt_player7_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player7.getText(), 6);
                break;
            case R.id.txt_player8_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player8.getText(), 7);
                break;
            case R.id.txt_player9_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player9.getText(), 8);
                break;
            case R.id.txt_player10_d:
                SoundPlayer.clickSound(activity.getApplicationContext(), R.raw.button_chalk);
                openOptions(player10.getText(), 9);
                break;
            default:
                dismiss();
        }
    }

    /**
     * For each index i, writes the name into slot i + 1 and clears every later slot, so the slots
     * past the end of the list end up empty. For example, with three names, the pass at i = 2
     * fills slot 3 and clears slots 4 to 10. Names past index 9 are not shown, and an empty list
     * leaves the views unchanged.
     */
    public void refresh() {
        for (int i = 0; i < player_list.size(); i++) {
            if (i == 0) {
                player1.setText(player_list.get(i));
                player2.setText(null);
                player3.setText(null);
                player4.setText(null);
                player5.setText(null);
                player6.setText(null);
                player7.setText(null);
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 1) {
                player2.setText(player_list.get(i));
                player3.setText(null);
                player4.setText(null);
                player5.setText(null);
                player6.setText(null);
                player7.setText(null);
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 2) {
                player3.setText(player_list.get(i));
                player4.setText(null);
                player5.setText(null);
                player6.setText(null);
                player7.setText(null);
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 3) {
                player4.setText(player_list.get(i));
                player5.setText(null);
                player6.setText(null);
                player7.setText(null);
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 4) {
                player5.setText(player_list.get(i));
                player6.setText(null);
                player7.setText(null);
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 5) {
                player6.setText(player_list.get(i));
                player7.setText(null);
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 6) {
                player7.setText(player_list.get(i));
                player8.setText(null);
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 7) {
                player8.setText(player_list.get(i));
                player9.setText(null);
                player10.setText(null);
            }
            else if (i == 8) {
                player9.setText(player_list.get(i));
                player10.setText(null);
            }
            else if (i == 9) {
                player10.setText(player_list.get(i));
            }
        }
    }

    public void openOptions(CharSequence clicked, Integer pos) {
        // Compares the index with the list size rather than the slot's text, so a slot counts as
        // filled only when the list reaches that index.
        if (pos >= player_list.size())
            return;
        // Stored in a field because the remove and rename runnables read it later on the UI
        // thread.
        clicked_player_pos = pos;
        final DialogPlayerOptions dialog_player_options = new DialogPlayerOptions(activity, tf, clicked);
        dialog_player_options.show();
        // poll the options dialog until one of its buttons is pressed
        Thread options = new Thread() {
            @Override
            public void run() {
                // Stops on the first button seen; each flag is reset after it is handled so the
                // next openOptions call polls again. A dialog closed with Back ends the thread.
                while (!removePressed && !editNamePressed && !cancelPressed) {
                    boolean showing = dialog_player_options.isShowing();
                    removePressed = dialog_player_options.getRemovePressed();
                    editNamePressed = dialog_player_options.getEditNamePressed();
                    cancelPressed = dialog_player_options.getCancelPressed();
                    if (!showing && !removePressed && !editNamePressed && !cancelPressed)
                        return;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The list change runs on the UI thread, so it does not race with refresh or with
                // other edits.
                if (removePressed) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Keeps at least two players; with exactly two, a toast is shown and
                            // nothing is removed.
                            if (player_list.size() > 2) {
                                // clicked_player_pos is an int, so this calls ArrayList.remove(int
                                // index) and removes by position, not by value.
                                player_list.remove(clicked_player_pos);
                                // Removing a player before the current one (at current_pos plus
                                // the shift so far) moves that player one index earlier, so the
                                // pawn shift drops by one.
                                if (clicked_player_pos < current_pos + pawn_counter)
                                    pawn_counter--;
                                refresh();
                            }
                            else {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.min_players), Toast.LENGTH_SHORT).show();
                            }
                            // Reset on the UI thread so the next openOptions call polls again.
                            removePressed = false;
                        }
                    });
                }
                if (editNamePressed) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the name from the list at the tapped index, not from the slot
                            // text passed to the options dialog.
                            old_name = player_list.get(clicked_player_pos);
                            // Builds the name dialog with a typeface loaded from the app's assets,
                            // not with tf.
                            final DialogPlayer dialog_player = new DialogPlayer(activity, player_list, old_name, hint_short, hint_duplicate, Typeface.createFromAsset(activity.getAssets(), "fonts/chalk1.ttf"));
                            dialog_player.show();
                            Thread thread_edit_name = new Thread() {
                                @Override
                                public void run() {
                                    // Follows the same polling pattern as the add flow but uses
                                    // okPressed3, so a rename and an add do not share a flag.
                                    while (!okPressed3) {
                                        boolean showing = dialog_player.isShowing();
                                        okPressed3 = dialog_player.getOkPressed();
                                        if (dialog_player.getCancelPressed() || !showing && !okPressed3)
                                            return;
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (okPressed3) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new_name = dialog_player.getNewName();
                                                // Replaces the name at the same index, so the order
                                                // and pawn_counter do not change.
                                                player_list.set(clicked_player_pos, new_name);
                                                refresh();
                                                editNamePressed = false;
                                                okPressed3 = false;
                                            }
                                        });
                                    }
                                }
                            };
                            thread_edit_name.start();
                            // Cleared as soon as the rename thread starts, and again in its UI
                            // runnable.
                            editNamePressed = false;
                        }
                    });
                }
                // A cancel changes nothing and only clears its flag for the next call.
                if (cancelPressed) {
                    cancelPressed = false;
                }
            }
        };
        options.start();
    }

    /**
     * Sets the flag that the add polling thread reads; if true is seen at the loop test, that
     * thread stops waiting and goes on to the position dialog.
     */
    public void setOkPressed1(boolean okPressed) {
        this.okPressed1 = okPressed;
    }

}
