/*
 * Checks the string formats GameStorage keeps in preferences, and what clearGame resets. These are
 * "|"-separated lists of ball entries, next-ball colours and preview positions, plus the settings
 * flags. Each test starts from the fresh preferences Robolectric supplies.
 */
package com.zennovik.bolawarna.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zennovik.bolawarna.model.Ball;
import com.zennovik.bolawarna.model.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GameStorage storage = new GameStorage(context);

    private Cell cell(int row, int col) {
        return new Cell(context, row, col, 10, 10);
    }

    @Test
    public void ballsListAddsAndRemovesEntriesByCell() {
        storage.addBall(cell(0, 0), new Ball(1, 1));
        storage.addBall(cell(3, 7), new Ball(1, 4));
        storage.addBall(cell(8, 2), new Ball(1, 3));
        // Entries keep insertion order; each is a two-digit row and two-digit column, then the
        // Ball's second argument after the colon.
        assertEquals("|0000:1|0307:4|0802:3|", storage.getBalls());

        storage.removeBall(cell(3, 7));
        // Removing a cell that has no entry leaves the list as it was.
        storage.removeBall(cell(5, 5)); // absent: unchanged
        assertEquals("|0000:1|0802:3|", storage.getBalls());
    }

    @Test
    public void nextBallsAndPreviewPositionsAppendAndAreClearedWithTheGame() {
        storage.setNextBall(new Ball(1, 2));
        storage.setNextBall(new Ball(1, 5));
        storage.setCellPosition(cell(4, 7));
        storage.setCurrentScore(12);
        assertEquals("|2|5|", storage.getNextBall());
        // Positions use the same four-digit row-and-column form as ball entries.
        assertEquals("|0407|", storage.getCellPosition());

        storage.setBestScore(30);
        storage.clearGame();
        assertEquals("|", storage.getNextBall());
        assertEquals("|", storage.getCellPosition());
        assertEquals(0, storage.getCurrentScore());
        // clearGame resets the saved game and the current score but keeps the best score.
        assertEquals(30, storage.getBestScore());
    }

    @Test
    public void settingsAreStoredAsBallAndSoundFlags() {
        // Both flags default to 1, and saveGameSettings writes its first argument as the first
        // flag.
        assertEquals("|1|1|", storage.getGameSettings());
        storage.saveGameSettings(0, 1);
        assertEquals("|0|1|", storage.getGameSettings());
    }
}
