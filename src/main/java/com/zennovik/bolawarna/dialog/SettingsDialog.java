/*
 * Shows a non-cancelable settings dialog with two checkboxes, one for sound and one for a ball
 * option, loaded from and saved to GameStorage. The constructor fills the checkboxes from the
 * stored settings string once. Pressing OK writes both states back, notifies the optional
 * ConfirmListener and closes the dialog.
 */
package com.zennovik.bolawarna.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovik.bolawarna.R;
import com.zennovik.bolawarna.storage.GameStorage;

public class SettingsDialog
        implements View.OnClickListener {

    private GameStorage gameStorage;
    private AlertDialog dialog;
    private TextView title;
    private ImageView icon;
    private View dialogView;
    private CheckBox ballCheckBox;
    private CheckBox soundCheckBox;
    private ConfirmListener listener;

    public SettingsDialog(Activity a) {
        gameStorage = new GameStorage(a);
        LayoutInflater li = a.getLayoutInflater();
        dialogView = li.inflate(R.layout.settings_dialog_layout, null, false);
        icon = (ImageView) dialogView.findViewById(R.id.icon);
        title = (TextView) dialogView.findViewById(R.id.title);

        // icon and title must be found before these setters run, since the setters write into
        // those views.
        setIcon(R.drawable.ic_settings_large);
        setTitle("Pengaturan");
        loadSettings();
        Button bOk = (Button) dialogView.findViewById(R.id.bOk);
        bOk.setOnClickListener(this);


        AlertDialog.Builder builder = new AlertDialog.Builder(a.getWindow().getContext(), R.style.mydialog);
        dialog = builder.create();
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Also assigns the checkbox fields, so onClick depends on the constructor having called this.
     */
    private void loadSettings() {
        String settings = gameStorage.getGameSettings();
        soundCheckBox = (CheckBox) dialogView.findViewById(R.id.cbSoundSetting);
        ballCheckBox = (CheckBox) dialogView.findViewById(R.id.cbBallSettings);

        // Reads the single characters at index 1 and 3 of the '|ball|sound|' string that
        // saveGameSettings writes; the default '|1|1|' checks both boxes, and a stored '|0|1|'
        // leaves ball unchecked and sound checked.
        int ballSetting = Integer.parseInt(settings.substring(1, 2));
        int soundSetting = Integer.parseInt(settings.substring(3, 4));
        soundCheckBox.setChecked(soundSetting == 1);
        ballCheckBox.setChecked(ballSetting == 1);
    }


    public void show() {
        dialog.show();
    }

    public void setIcon(int assetId) {
        icon.setImageResource(assetId);
    }

    public void setListener(ConfirmListener m) {
        this.listener = m;
    }

    public void setTitle(String t) {
        title.setText(t);
    }

    @Override
    public void onClick(View view) {
        // OK is the only way out, since the dialog cannot be cancelled; saving comes first, so a
        // listener that reads GameStorage gets the new values.
        if (view.getId() == R.id.bOk) {
            int soundSettings = soundCheckBox.isChecked() ? 1 : 0;
            int ballSettings = ballCheckBox.isChecked() ? 1 : 0;
            gameStorage.saveGameSettings(ballSettings, soundSettings);
            if (listener != null) listener.onConfirm();
            dialog.dismiss();
        }

    }

}
