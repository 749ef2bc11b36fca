/*
 * Persists game state and settings through SharedPrefs under fixed keys: scores, ball type, game
 * mode, the settings string, a replay counter, and three pipe-delimited lists for placed balls,
 * next balls and cell positions. The list getters default to '|', and each add appends an entry
 * followed by '|', so each list starts and ends with the delimiter. Cells are stored as a
 * four-digit row-column code. clearGame resets the current game but keeps the best score,
 * settings, ball type, mode and the replay counter.
 */
package com.zennovik.bolawarna.storage;

import android.content.Context;

import com.zennovik.bolawarna.SharedPrefs;
import com.zennovik.bolawarna.model.Ball;
import com.zennovik.bolawarna.model.Cell;

public class GameStorage {

    private Context context;

    public GameStorage(Context context) {
        this.context = context;
    }


    /**
     * Pads each part to two digits, so row 3, column 12 becomes '0312'; values of 100 or more give
     * longer codes.
     */
    private String toCode(int row, int col) {
        String sRow = String.valueOf(row);
        String sCol = String.valueOf(col);
        if (sRow.length() == 1) sRow = "0" + sRow;
        if (sCol.length() == 1) sCol = "0" + sCol;
        return sRow + sCol;
    }


    private String cellCode(Cell cell) {
        return toCode(cell.getRow(), cell.getCol());
    }

    public int getBestScore() {
        return SharedPrefs.getInt(context, "best_score", 0);
    }

    public void setBestScore(int bestScore) {
        SharedPrefs.putInt(context, "best_score", bestScore);
    }

    public int getCurrentScore() {
        return SharedPrefs.getInt(context, "current_score", 0);
    }

    public void setCurrentScore(int score) {
        SharedPrefs.putInt(context, "current_score", score);
    }

    public String getNextBall() {
        return SharedPrefs.getString(context, "next_ball", "|");
    }

    public void setBallType(int type) {
        SharedPrefs.putInt(context, "ball_type", type);
    }

    public String getBalls() {
        return SharedPrefs.getString(context, "balls", "|");
    }

    public void setGameMode(int classic) {
        SharedPrefs.putInt(context, "game_mode", classic);
    }

    public int getBallType() {
        return SharedPrefs.getInt(context, "ball_type", 1);
    }

    public String getGameSettings() {
        return SharedPrefs.getString(context, "game_settings", "|1|1|");
    }

    /**
     * A read-modify-write through two calls, starting from 0 when the key has never been written.
     */
    public void incrementReplayHits() {
        int currentCounter = getReplayHits();
        currentCounter++;
        SharedPrefs.putInt(context, "replay_hit_counter", currentCounter);
    }

    public int getReplayHits() {
        return SharedPrefs.getInt(context, "replay_hit_counter", 0);
    }

    public void resetReplayHits() {
        SharedPrefs.putInt(context, "replay_hit_counter", 0);
    }

    public void saveGameSettings(int ballSettings, int soundSettings) {
        String gameSettings = "|" + ballSettings + "|" + soundSettings + "|";
        SharedPrefs.putString(context, "game_settings", gameSettings);
    }

    public void setCellPosition(Cell currentCell) {
        // Appends to the existing list, so '|' becomes '|0312|' after adding row 3, column 12; a
        // repeated cell is stored again.
        String cellPosition = getCellPosition() + cellCode(currentCell) + "|";
        SharedPrefs.putString(context, "cell_position", cellPosition);
    }

    public void clearCellPosition() {
        clearKey("cell_position");
    }
    
    public String getCellPosition(){
        return SharedPrefs.getString(context,"cell_position", "|");
    }

    public void setNextBall(Ball ball) {
        String nextBallString = getNextBall() + ball.getColor() + "|";
        SharedPrefs.putString(context, "next_ball", nextBallString);
    }

    public void clearKey(String key) {
        SharedPrefs.remove(context, key);
    }

    public void removeBall(Cell currentCell) {
        String ballString = getBalls();
        String cellCode = cellCode(currentCell);
        // Finds the first match of the four-digit code: with '|0312:4|0105:2|' and row 3, column
        // 12, the entry '0312:4|' is cut, leaving '|0105:2|'. An absent cell still rewrites the
        // unchanged string.
        int cellAt = ballString.indexOf(cellCode);
        if (cellAt != -1) {
            int entryEnd = cellAt + 7;// one saved ball entry: 4-char cell code + ':' + ball + '|'
            String entry = ballString.substring(cellAt, entryEnd);
            // replace drops every copy of that exact entry text, not only the first.
            ballString = ballString.replace(entry, "");
        }

        SharedPrefs.putString(context, "balls", ballString);
    }

    public void addBall(Cell currentCell, Ball ball) {
        String ballString = getBalls() + cellCode(currentCell) + ":" + ball.getColor() + "|";
        SharedPrefs.putString(context, "balls", ballString);
    }

    public void clearGame() {
        clearKey("balls");
        clearKey("next_ball");
        clearKey("current_score");
        clearKey("cell_position");
    }

    public boolean isClassicMode() {
        // An unset mode counts as classic, since the default is 1.
        return SharedPrefs.getInt(context, "game_mode", 1) == 1;
    }
}
