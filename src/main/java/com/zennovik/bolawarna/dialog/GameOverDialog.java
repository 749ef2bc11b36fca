/*
 * Builds a fixed, non-cancelable end-of-game dialog from a layout with a title, a message and
 * three buttons, and forwards each button press to a GameOverListener. The caller sets the title
 * and message text, registers a listener, then calls show. The dialog object is the click handler
 * for all three buttons. Home and Restart notify the listener and then close the dialog, while
 * Rank notifies it and leaves the dialog up.
 */
package com.zennovik.bolawarna.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovik.bolawarna.R;

public class GameOverDialog implements View.OnClickListener {

    private GameOverListener listener;
    private AlertDialog dialog;
    private TextView title;
    private TextView message;

    /**
     * Every button is wired to this object before the dialog exists, so clicks reach onClick; the
     * view is inflated with no parent and attached through setView.
     */
    public GameOverDialog(Activity a) {
        LayoutInflater li = a.getLayoutInflater();
        View dialogView = li.inflate(R.layout.game_over_dialog_layout, null, false);
        title = (TextView) dialogView.findViewById(R.id.title);
        message = (TextView) dialogView.findViewById(R.id.message);
        ImageButton bRank = (ImageButton) dialogView.findViewById(R.id.bRank);
        bRank.setOnClickListener(this);
        ImageView bHome = (ImageView) dialogView.findViewById(R.id.bHome);
        bHome.setOnClickListener(this);
        ImageView bRestart = (ImageView) dialogView.findViewById(R.id.bRestart);
        bRestart.setOnClickListener(this);


        AlertDialog.Builder builder = new AlertDialog.Builder(a.getWindow().getContext(), R.style.mydialog);
        dialog = builder.create();
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both cancel paths disabled, back presses and outside touches do nothing, so the
        // dialog closes only through Home, Restart or an explicit dismiss call.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setListener(GameOverListener l) {
        this.listener = l;
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void show() {
        dialog.show();
    }

    public void setMessage(String s) {
        message.setText(s);
    }

    /**
     * setListener must have been called first, because listener is used here without a null check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bHome:
                listener.onHome();
                break;
            case R.id.bRestart:
                listener.onRestart();
                break;
            case R.id.bRank:
                // the dialog stays open while the leaderboard is shown
                listener.onRank();
                return;
            default:
                return;
        }
        dismiss();
    }
}
