/*
 * Callbacks through which a Board reports updates, removal counts or scores, and game over.
 */
package com.zennovik.bolawarna.model;

public interface BoardListener {
	void onBoardUpdated(Board board);
	void onLinesCleared(int linesCleared);
	void onGameOver(Board board);
}
