package com.zennovik.bolawarna.dialog;

/**
 * Callbacks for LevelDialog's yes, no and watch-video buttons, fired before it dismisses.
 */
public interface LevelDialogListener {
    public void onNo();

    public void onYes();

    public void onWatchVideo();
}
