/*
 * Decides on each call whether to ask the player for a store rating and, if so, builds and shows
 * the rating dialog. checkAndShow keeps a launch count, a first-launch time and an opt-out flag in
 * the "apprater" preferences. Once at least three calls and three days have passed, it hands its
 * open editor to showDialog. The dialog's buttons open the store page, set the opt-out flag, or
 * just close it. The dialog and the last activity are held in static fields that the click
 * handlers read.
 */
package com.zennovik.bolawarna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AppRater {

    /**
     * Static so the anonymous click listeners can dismiss it; each showDialog call replaces it.
     */
    private static AlertDialog dialog;
    private static Activity activity;

    public static void checkAndShow(Activity mActivity) {

        activity = mActivity;

        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the opt-out flag is set, nothing is counted or shown again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // Increment launch counter

        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time is stored yet, so the first call records the current
        // time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for at least 3 launches and 3 days before opening
        if (launch_count >= 3) {
            // 72 * 60 * 60 * 1000 is 259,200,000 ms, which is three days and fits in an int. For
            // example, a third call 80 hours after the first shows the dialog.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (72 * 60 * 60 * 1000)) {
                // Past both thresholds, every later call shows the dialog again, because the count
                // keeps rising until the opt-out flag is set.
                showDialog(activity, editor);
            }
        }

        // Commits the count and first-launch time after showDialog returns, so they persist even
        // before any button is pressed.
        editor.commit();
    }

    public static void showDialog(final Activity mActivity, final SharedPreferences.Editor editor) {

        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate_layout, null, false);

        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("Bantu rate dan berikan komentar untuk game ini !");

        Button rateBtn = (Button) view.findViewById(R.id.rateBtn);
        Button dismissBtn = (Button) view.findViewById(R.id.forgetBtn);
        Button laterBtn = (Button) view.findViewById(R.id.waitBtn);

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zennovik.bolawarna")));
                } catch (ActivityNotFoundException e) {
                    // no app store on this device
                }
                dialog.dismiss();
            }
        });
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the opt-out through the editor passed from checkAndShow; with a null
                // editor the button only closes the dialog.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(mActivity.getWindow().getContext(), R.style.mydialog).create();



        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the three buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
