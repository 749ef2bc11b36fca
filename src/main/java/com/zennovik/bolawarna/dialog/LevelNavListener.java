package com.zennovik.bolawarna.dialog;

/**
 * Navigation actions from LevelDialog's next-level, menu and home buttons.
 */
public interface LevelNavListener {
    public void onHome();

    public void onMenu();

    public void onNextLevel();
}
