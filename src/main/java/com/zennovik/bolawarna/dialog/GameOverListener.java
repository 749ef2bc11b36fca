/*
 * Receives the three button choices of the game-over dialog.
 */
package com.zennovik.bolawarna.dialog;

public interface GameOverListener {
    public void onHome();

    public void onRestart();

    public void onRank();
}
