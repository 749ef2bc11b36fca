/*
 * Shows a non-cancelable message dialog with a title, message, icon and six buttons, and routes
 * each press to one of three optional callbacks. A LevelDialogListener handles yes, no and
 * watch-video, a LevelNavListener handles home, menu and next level, and a ConfirmListener also
 * fires on yes. Callers set the texts, icon and confirm listener, then call show, which resets
 * button visibility so only yes and no appear. Every click, whatever the button, ends by
 * dismissing the dialog.
 */
package com.zennovik.bolawarna.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovik.bolawarna.R;

public class LevelDialog
        implements View.OnClickListener {

    private LevelDialogListener dialogListener;
    private LevelNavListener navListener;
    private AlertDialog dialog;
    private TextView title;
    private TextView message;
    private TextView solvedText;
    private Button yesButton;
    private Button noButton;
    private Button nextLevelButton;
    private Button watchVideoButton;
    private Button gotoHomeButton;
    private Button gotoMenuButton;
    private ImageView icon;
    private ConfirmListener confirmListener;

    public LevelDialog(Activity a) {
        this(a, 2);
    }

    /**
     * Binds every button to this object as the click handler and hides the solved text, which
     * nothing here shows again.
     */
    public LevelDialog(Activity a, int msgid) {

        LayoutInflater li = a.getLayoutInflater();
        View dialogView = li.inflate(R.layout.dialog_layout, null, false);
        title = (TextView) dialogView.findViewById(R.id.title);
        message = (TextView) dialogView.findViewById(R.id.message);
        yesButton = (Button) (dialogView.findViewById(R.id.yesButton));
        yesButton.setOnClickListener(this);
        noButton = (Button) (dialogView.findViewById(R.id.noButton));
        noButton.setOnClickListener(this);
        watchVideoButton = (Button) (dialogView.findViewById(R.id.watchVideoButton));
        watchVideoButton.setOnClickListener(this);

        nextLevelButton = (Button) (dialogView.findViewById(R.id.nextLevelButton));
        nextLevelButton.setOnClickListener(this);

        gotoHomeButton = (Button) (dialogView.findViewById(R.id.gotoHomeButton));
        gotoHomeButton.setOnClickListener(this);

        gotoMenuButton = (Button) (dialogView.findViewById(R.id.gotoMenuButton));
        gotoMenuButton.setOnClickListener(this);
        icon = (ImageView) dialogView.findViewById(R.id.icon);


        solvedText = (TextView) dialogView.findViewById(R.id.tSolved);
        solvedText.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(a.getWindow()
                .getContext(), R.style.mydialog);
        dialog = builder.create();
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close it; only a button press does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Toggles the three navigation buttons together; GONE rather than INVISIBLE lets the layout
     * close up the space they take.
     */
    private void setButtonsVisible(boolean visible) {
        nextLevelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        gotoMenuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        gotoHomeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets visibility on each call, so whatever was shown before, the dialog opens with only yes
     * and no, and with the navigation and watch-video buttons hidden.
     */
    public void show() {
        setButtonsVisible(false);
        noButton.setVisibility(View.VISIBLE);
        watchVideoButton.setVisibility(View.GONE);
        yesButton.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void setIcon(int assetId) {
        icon.setImageResource(assetId);
    }

    public void setConfirmListener(ConfirmListener m) {
        this.confirmListener = m;
    }

    public void setTitle(String t) {
        title.setText(t);
    }

    public void setMessage(String t) {
        message.setText(t);
    }

    /**
     * Each listener is checked for null, so an unset callback just skips that notification; on
     * yes, dialogListener.onYes runs before confirmListener.onConfirm.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.yesButton) {
            if (dialogListener != null) dialogListener.onYes();
            if (confirmListener != null) confirmListener.onConfirm();
        } else if (view.getId() == R.id.noButton) {
            if (dialogListener != null) dialogListener.onNo();
        } else if (view.getId() == R.id.watchVideoButton) {
            if (dialogListener != null) dialogListener.onWatchVideo();
        } else if (view.getId() == R.id.gotoHomeButton) {
            if (navListener != null) navListener.onHome();
        } else if (view.getId() == R.id.gotoMenuButton) {
            if (navListener != null) navListener.onMenu();
        } else if (view.getId() == R.id.nextLevelButton) {
            if (navListener != null) navListener.onNextLevel();
        }
        // Runs after every branch, including ids that match no button, so the dialog closes once
        // the callback has run.
        dialog.dismiss();
    }

}
