/*
 * Runs a 9 by 9 colour-lines game on a TableLayout. The player taps a ball and then an empty cell;
 * Pathfinder finds a route, and a CountDownTimer steps the ball along it. After the move, any run
 * of five or more same-coloured balls through the target, in any of four directions, blinks and is
 * removed. A move that clears nothing instead drops the previewed balls onto their cells and draws
 * new preview colours and positions. emptyCells, previewCells and nextBalls are shared by the
 * move, placement and restore paths, and ball placements and removals are written to GameStorage,
 * which resumeGame reads back.
 */
package com.zennovik.bolawarna.model;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zennovik.bolawarna.R;
import com.zennovik.bolawarna.ads.AdManager;
import com.zennovik.bolawarna.pathfinding.Pathfinder;
import com.zennovik.bolawarna.analytics.AnalyticsTracker;
import com.zennovik.bolawarna.gplay.GamesActivity;
import com.zennovik.bolawarna.storage.GameStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class Board {
    /**
     * Side of the square grid; cells is CELL_COUNT by CELL_COUNT, indexed [row][col].
     */
    private static final int CELL_COUNT = 9;
    /**
     * Balls added after each move that clears no line; fewer preview cells than this ends the
     * game.
     */
    private static final int NEXT_BALL_COUNT = 3;
    private Cell[][] cells;
    /**
     * The cell whose ball the player picked; moveBall moves its ball to target.
     */
    private Cell selected;
    /**
     * The empty cell tapped as destination; the four collect methods scan outward from it after
     * the move.
     */
    private Cell target;
    private Cell animCell;
    private Context context;
    private TableLayout table;
    private TableLayout.LayoutParams cellParams;
    private DisplayMetrics metrics;
    private boolean hasSelection;
    /**
     * True while a ball is being animated; onCellClicked ignores taps until onFinish resets it.
     */
    private boolean busy = false;
    boolean isLocked = false;
    private int ballType;
    private Random random;
    /**
     * Cells free for a new ball: no ball and not reserved as a preview cell. buildGrid fills it
     * with all 81 cells.
     */
    private List<Cell> emptyCells;
    /**
     * Colours of the upcoming balls, paired by index with previewCells when shown and when placed.
     */
    private List<Ball> nextBalls;
    /**
     * Cells where nextBalls will land; drawPreview takes them out of emptyCells so they are not
     * picked twice.
     */
    private List<Cell> previewCells;
    /**
     * Runs of five or more found by removeCompletedLines; two runs can share the target cell.
     */
    private List<List<Cell>> lines;
    private Handler handler;
    private Pathfinder moveFinder;
    /**
     * Index of the next path cell the moving ball steps onto; starts at 1 because path.get(0) is
     * where the ball begins.
     */
    private int animIndex;
    private Cell movingCell;
    private BoardListener listener;
    private Animation blinkAnim;
    private GameStorage storage;
    private AdManager adManager;
    /**
     * Cells removed by the last clear, counting a cell once per run it belongs to.
     */
    private int clearedCount;
    private GamesActivity activity;

    public Board(GamesActivity activity, TableLayout table, int ballType) {
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.ballType = ballType;
        moveFinder = new Pathfinder(this);
        storage = new GameStorage(context);
        adManager = new AdManager(context);
        adManager.createInterstitial();
        emptyCells = new ArrayList<Cell>();
        nextBalls = new ArrayList<Ball>();
        previewCells = new ArrayList<Cell>();
        lines = new ArrayList<List<Cell>>(); // collection of lines
        AnalyticsTracker.init(activity);
        blinkAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
        random = new Random();
        handler = new Handler();
        cellParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT, 1.0f);
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // metrics must be filled first because buildGrid sizes each cell from widthPixels, and
        // emptyCells must exist because buildGrid adds each new cell to it.
        buildGrid(table);
    }

    /**
     * Returns a value in [start, end], both ends included: randomBetween(1, 5) draws nextInt(5) in
     * 0..4 and adds 1. Needs end >= start, since Random.nextInt rejects a bound of zero or less.
     */
    private int randomBetween(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /**
     * Replaces nextBalls with total new balls of this board's type and a colour from 1 to 5,
     * clearing the stored value first and then writing each ball to storage.
     */
    private void spawnNextBalls(int total) {
        nextBalls.clear();
        storage.clearKey("next_ball");

        for (int i = 0; i < total; i++) {
            int r = randomBetween(1, 5);
            Ball ball = new Ball(ballType, r);

            nextBalls.add(ball);
            storage.setNextBall(ball);
        }
    }

    /**
     * Finds the same-coloured run through target in its row: walks right while the next cell
     * matches, then left, adding each match. Walks stop at empty cells because isSameColor is
     * false for them. Example: target at column 4 with matches at columns 2, 3, 5 and 6 gives 5
     * cells, which go into lines; 4 or fewer are dropped.
     */
    private void collectHorizontal(List<List<Cell>> lines) {
        List<Cell> line = new ArrayList<Cell>();
        int row = target.getRow();
        Cell p = target;
        line.add(p);
        while (p != null) {
            if (p.getCol() < CELL_COUNT - 1 && cells[row][p.getCol() + 1].isSameColor(p)) {
                line.add(cells[row][p.getCol() + 1]);
                p = cells[row][p.getCol() + 1];
            } else {
                p = null;
            }
        }
        p = target;
        while (p != null) {
            if (p.getCol() > 0 && cells[row][p.getCol() - 1].isSameColor(p)) {
                line.add(cells[row][p.getCol() - 1]);
                p = cells[row][p.getCol() - 1];
            } else {
                p = null;
            }
        }
        if (line.size() >= 5) {
            lines.add(line);
        } else {
            line.clear();
        }
    }

    /**
     * Picks up to total random free cells as preview cells: after shuffling it takes index 0 each
     * time and removes it, so no cell is chosen twice. With 2 free cells and total 3, only 2 are
     * taken, which placeNextBalls treats as game over.
     */
    private void drawPreview(int total) {
        previewCells.clear();
        storage.clearCellPosition();
        Collections.shuffle(emptyCells); // randomize position

        int min = Math.min(emptyCells.size(), total);

        for (int i = 0; i < min; i++) {
            Cell cell = emptyCells.get(0);

            storage.setCellPosition(cell);
            previewCells.add(cell);
            emptyCells.remove(cell);
        }
    }

    /**
     * First tap on a ball selects it; a later tap on another ball switches the selection, while a
     * tap on an empty cell sets target and starts moveBall. A tap on an empty cell with nothing
     * selected does nothing.
     */
    private void onCellClicked(Cell cell) {
        if (busy) {
            return;
        }
        // a ball is already selected
        if (hasSelection) {
            selected.clearFocus();
            if (cell.hasBall()) {
                selected = cell;
                selected.select();
                hasSelection = true;
                if (isSoundEnabled()) {
                    AnalyticsTracker.getInstance().trackEvent(4);
                }
            } else { // select an empty cell
                target = cell;
                target.select();
                moveBall();
                // moveBall works asynchronously, so the selection is dropped here at once; an
                // empty path also leaves nothing selected.
                hasSelection = false;
            }
            // no ball selected yet
        } else {
            if (cell.hasBall()) {
                selected = cell;
                selected.select(); // change cell background color
                if (isSoundEnabled()) {
                    AnalyticsTracker.getInstance().trackEvent(4);
                }
                hasSelection = true;
            }
        }
    }

    /**
     * Same scan as collectHorizontal along target's column: upward first, then downward.
     */
    private void collectVertical(List<List<Cell>> lines) {
        List<Cell> line = new ArrayList<Cell>();
        Cell p = target;
        line.add(p);
        int col = p.getCol();
        int row = p.getRow();
        while (p != null) {
            row = p.getRow();
            if (row > 0 && cells[row - 1][col].isSameColor(p)) {
                line.add(cells[row - 1][col]);
                p = cells[row - 1][col];
            } else {
                p = null;
            }
        }
        p = target;
        while (p != null) {
            row = p.getRow();
            if (row < CELL_COUNT - 1 && cells[row + 1][col].isSameColor(p)) {
                line.add(cells[row + 1][col]);
                p = cells[row + 1][col];
            } else {
                p = null;
            }
        }
        if (line.size() >= 5) {
            lines.add(line);
        } else {
            line.clear();
        }
    }

    /**
     * Scans the diagonal where row and column change together: up-left, then down-right from
     * target.
     */
    private void collectDiagonalMain(List<List<Cell>> lines) {
        List<Cell> line = new ArrayList<Cell>();
        Cell p = target;
        line.add(p);
        int col = p.getCol();
        int row = p.getRow();
        while (p != null) {
            row = p.getRow();
            col = p.getCol();
            if (row > 0 && col > 0 && cells[row - 1][col - 1].isSameColor(p)) {
                line.add(cells[row - 1][col - 1]);
                p = cells[row - 1][col - 1];
            } else {
                p = null;
            }
        }
        p = target;
        while (p != null) {
            row = p.getRow();
            col = p.getCol();
            if (row < CELL_COUNT - 1 && col < CELL_COUNT - 1 && cells[row + 1][col + 1]
                    .isSameColor(p)) {
                line.add(cells[row + 1][col + 1]);
                p = cells[row + 1][col + 1];
            } else {
                p = null;
            }
        }
        if (line.size() >= 5) {
            lines.add(line);
        } else {
            line.clear();
        }
    }

    /**
     * Scans the other diagonal, where row falls as column rises: up-right, then down-left from
     * target.
     */
    private void collectDiagonalAnti(List<List<Cell>> lines) {
        List<Cell> line = new ArrayList<Cell>();
        Cell p = target;
        line.add(p);
        int col = p.getCol();
        int row = p.getRow();
        while (p != null) {
            row = p.getRow();
            col = p.getCol();
            if (row > 0 && col < CELL_COUNT - 1 && cells[row - 1][col + 1].isSameColor(p)) {
                line.add(cells[row - 1][col + 1]);
                p = cells[row - 1][col + 1];
            } else {
                p = null;
            }
        }
        p = target;
        while (p != null) {
            row = p.getRow();
            col = p.getCol();
            if (row < CELL_COUNT - 1 && col > 0 && cells[row + 1][col - 1].isSameColor(p)) {
                line.add(cells[row + 1][col - 1]);
                p = cells[row + 1][col - 1];
            } else {
                p = null;
            }
        }
        if (line.size() >= 5) {
            lines.add(line);
        } else {
            line.clear();
        }
    }

    /**
     * Each "|"-separated token holds a two-digit row, a two-digit column, one skipped character,
     * then the ball colour from index 5 on. The balls are placed 500 ms later on the handler, so
     * after placePreviewBalls in resumeGame has run. They use the stored ball type, not this
     * board's.
     */
    private void restoreBalls() {
        String string = storage.getBalls();
        final StringTokenizer tokenizer = new StringTokenizer(string, "|");
        final int ballType = storage.getBallType();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                while (tokenizer.hasMoreElements()) {
                    String data = (String)tokenizer.nextElement();
                    String first = data.substring(0, 2);
                    String second = data.substring(2, 4);
                    String third = data.substring(5);

                    final int rowIndex = Integer.parseInt(first);
                    final int colIndex = Integer.parseInt(second);
                    final int color = Integer.parseInt(third);

                    Ball ball = new Ball(ballType, color);
                    Cell cell = cells[rowIndex][colIndex];
                    cell.setBall(ball);

                    // Keeps emptyCells in step so restored balls are not chosen as free cells
                    // later.
                    emptyCells.remove(cell);
                }
            }
        }, 500);
    }

    /**
     * Reads the first three "|"-separated numbers as the upcoming colours; fewer than three tokens
     * makes nextElement throw NoSuchElementException, and a non-number throws
     * NumberFormatException.
     */
    private void restoreNextBalls() {
        String string = storage.getNextBall();
        StringTokenizer tokenizer = new StringTokenizer(string, "|");
        int ballOne = Integer.parseInt((String)tokenizer.nextElement());
        int ballTwo = Integer.parseInt((String)tokenizer.nextElement());
        int ballThree = Integer.parseInt((String)tokenizer.nextElement());

        nextBalls.clear();
        nextBalls.add(new Ball(ballType, ballOne));
        nextBalls.add(new Ball(ballType, ballTwo));
        nextBalls.add(new Ball(ballType, ballThree));

        if (listener != null) {
            listener.onBoardUpdated(this);
        }
    }

    /**
     * Reads three fixed 5-character slots at offsets 0, 5 and 10; in each, the first character is
     * skipped and the next four are a two-digit row and a two-digit column. A string shorter than
     * 15 characters throws. emptyCells is not touched here; placePreviewBalls removes these cells
     * when previews are shown.
     */
    private void restorePreview() {
        String previewData = storage.getCellPosition();
        String dataOne = previewData.substring(1, 5);
        String dataTwo = previewData.substring(6, 10);
        String dataThree = previewData.substring(11, 15);

        int row = Integer.parseInt(dataOne.substring(0, 2));
        int col = Integer.parseInt(dataOne.substring(2, 4));
        Cell first = cells[row][col];
        row = Integer.parseInt(dataTwo.substring(0, 2));
        col = Integer.parseInt(dataTwo.substring(2, 4));
        Cell second = cells[row][col];
        row = Integer.parseInt(dataThree.substring(0, 2));
        col = Integer.parseInt(dataThree.substring(2, 4));
        Cell third = cells[row][col];

        previewCells.clear();
        previewCells.add(first);
        previewCells.add(second);
        previewCells.add(third);
    }

    /**
     * Animates the ball one path cell per 120 ms tick; an empty path leaves the board unchanged
     * except for clearing the target highlight.
     */
    private void moveBall() {
        clearAllCells();
        moveFinder.findPath();
        final List<Cell> path = moveFinder.getPath();
        if (path.size() == 0) {
            target.clearFocus();
            return;
        }
        busy = true;
        movingCell = path.get(0);
        animIndex = 1;
        // perform cell animation using a timer
        new CountDownTimer(path.size() * 120, 120) {
            @Override
            public void onFinish() {
                // clear source cell
                target.clearFocus();
                // The source cell becomes free and the destination taken, and storage is updated
                // to match before the line check.
                emptyCells.add(selected);
                emptyCells.remove(target);
                selected.hidePreviewBall();
                storage.addBall(target, target.getBall());
                storage.removeBall(selected);

                hasSelection = false;
                movingCell = null;
                animIndex = 0;
                busy = false;

                removeCompletedLines();
                onUpdate();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks after the last path cell do nothing; each step hides the ball on the
                // previous cell and shows the selected ball on the next.
                if (animIndex < path.size()) {
                    // erase the position of prev moving ball
                    if (movingCell != null) {
                        movingCell.hideBall();
                    }
                    // move the ball toward next path
                    movingCell = path.get(animIndex++);
                    movingCell.setBall(selected.getBall());
                    if (isSoundEnabled()) {
                        AnalyticsTracker.getInstance().trackEvent(5);
                    }
                }
            }
        }.start();
    }

    /**
     * After 100 ms, puts the upcoming balls on the preview cells, pairing nextBalls and
     * previewCells by index. If the player filled a preview cell in the meantime, the last free
     * cell is used instead. Stops early when that cell is taken and no other free cell is left.
     * Then draws the next preview and reports game over once fewer free cells are left than next
     * balls.
     */
    private void placeNextBalls() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                for (Ball b : nextBalls) {
                    if (emptyCells.size() == 0 && previewCells.get(i).hasBall()) {
                        break;
                    }
                    Cell cell = previewCells.get(i++);

                    if (cell.hasBall()) {
                        cell = emptyCells.get(emptyCells.size() - 1);
                        emptyCells.remove(cell);
                    }
                    cell.setBall(b);
                    emptyCells.remove(cell);
                    cell.hidePreviewBall();
                    storage.addBall(cell, b);
                }
                onUpdate();
                spawnNextBalls(NEXT_BALL_COUNT);
                drawPreview(NEXT_BALL_COUNT);
                placePreviewBalls();
                if (listener != null) {
                    listener.onBoardUpdated(Board.this);
                }
                if (previewCells.size() < NEXT_BALL_COUNT) {
                    notifyGameOver();
                }
            }
        }, 100);
    }

    /**
     * Empties every cell of ball, preview, highlight and parent link, and refills emptyCells with
     * all 81 cells.
     */
    private void resetCells() {
        emptyCells.clear();
        lines.clear();
        nextBalls.clear();
        for (int i = 0; i < CELL_COUNT; i++) {
            for (int j = 0; j < CELL_COUNT; j++) {
                cells[i][j].clearParent();
                cells[i][j].hideBall();
                cells[i][j].hidePreviewBall();
                cells[i][j].clearFocus();
                emptyCells.add(cells[i][j]);
            }
        }
    }

    private void clearAllCells() {
        for (int i = 0; i < CELL_COUNT; i++) {
            for (int j = 0; j < CELL_COUNT; j++) {
                cells[i][j].clearParent();
            }
        }
    }

    /**
     * With no run through target the turn adds balls via placeNextBalls; otherwise no balls are
     * added this turn and each run cell blinks before removal.
     */
    private void removeCompletedLines() {
        lines.clear();
        collectHorizontal(lines);
        collectVertical(lines);
        collectDiagonalMain(lines);
        collectDiagonalAnti(lines);
        if (lines.size() == 0) {
            target.hidePreviewBall();
            placeNextBalls();
        } else {
            for (List<Cell> line : lines) {
                for (Cell cell : line) {
                    animCell = cell;
                    animCell.getImageView().startAnimation(blinkAnim);
                    // All cells share blinkAnim, so this listener is set again for each cell and
                    // the one set last is the one in force.
                    blinkAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isSoundEnabled()) {
                                AnalyticsTracker.getInstance().trackEvent(6);
                            }
                            clearedCount = 0;
                            for (List<Cell> line : lines) {
                                for (Cell cell : line) {
                                    // A cell on two crossing runs is added to emptyCells once but
                                    // counted once per run: a 5-cell row and a 5-cell column
                                    // through target give clearedCount 10.
                                    if (!emptyCells.contains(cell)) {
                                        emptyCells.add(cell);
                                    }
                                    storage.removeBall(cell);
                                    cell.hideBall();
                                    clearedCount++;
                                }
                            }
                            lines.clear();
                            if (listener != null) {
                                // Passes the number of cells removed, not the number of runs.
                                listener.onLinesCleared(clearedCount);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }
    }

    private void notifyGameOver() {
        if (listener != null) {
            listener.onGameOver(this);
        }
    }

    private void onUpdate() {
    }

    /**
     * Screen width split into 9, minus one: 1080 / 9 - 1 = 119 px; buildGrid uses the same
     * formula.
     */
    public int getCellSize() {
        return metrics.widthPixels / CELL_COUNT - 1;
    }

    /**
     * Returns the up to four neighbours above, below, left and right that hold no ball, in that
     * order; a corner cell gives at most two, and diagonal cells are never included.
     */
    public List<Cell> getNeighbors(Cell cell) {
        List<Cell> list = new ArrayList<Cell>();
        if (cell.getRow() > 0 && !cells[cell.getRow() - 1][cell.getCol()].hasBall()) {
            list.add(cells[cell.getRow() - 1][cell.getCol()]);
        }
        if (cell.getRow() < CELL_COUNT - 1 && !cells[cell.getRow() + 1][cell.getCol()].hasBall()) {
            list.add(cells[cell.getRow() + 1][cell.getCol()]);
        }
        if (cell.getCol() > 0 && !cells[cell.getRow()][cell.getCol() - 1].hasBall()) {
            list.add(cells[cell.getRow()][cell.getCol() - 1]);
        }
        if (cell.getCol() < CELL_COUNT - 1 && !cells[cell.getRow()][cell.getCol() + 1].hasBall()) {
            list.add(cells[cell.getRow()][cell.getCol() + 1]);
        }
        return list;
    }

    /**
     * Replaces the table's views with 9 rows of 9 new cells, each wired to onCellClicked. It adds
     * cells to emptyCells without clearing the list, so it expects the list to be empty, as right
     * after construction.
     */
    public void buildGrid(TableLayout table) {
        this.table = table;

        cells = new Cell[CELL_COUNT][CELL_COUNT];
        this.table.removeAllViews();
        final int cellSize = metrics.widthPixels / CELL_COUNT - 1;

        for (int i = 0; i < CELL_COUNT; i++) {
            TableRow row = new TableRow(activity.getBaseContext());
            row.setLayoutParams(cellParams);
            for (int j = 0; j < CELL_COUNT; j++) {
                final Cell cell = new Cell(context, i, j, cellSize, cellSize);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClicked(cell);
                    }
                });
                row.addView(cell);
                emptyCells.add(cell);
                cells[i][j] = cell;
            }
            this.table.addView(row);
        }
    }

    public void setListener(BoardListener listener) {
        this.listener = listener;
    }

    // places the opening balls on random empty cells
    public void placeBalls() {
        spawnNextBalls(5);
        // Runs 500 ms later; each of the 5 balls goes to a random free cell, which is then removed
        // from emptyCells so no cell gets two balls.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < nextBalls.size(); i++) {
                    int r = randomBetween(0, emptyCells.size() - 1);
                    Cell p = emptyCells.get(r);
                    Ball b = nextBalls.get(i);
                    p.setBall(b);
                    emptyCells.remove(p);
                    storage.addBall(p, b);
                }
                // The opening balls are then followed by three upcoming balls, whose preview cells
                // come from the remaining free cells.
                spawnNextBalls(NEXT_BALL_COUNT);
                drawPreview(NEXT_BALL_COUNT);
                placePreviewBalls();
                if (listener != null) {
                    listener.onBoardUpdated(Board.this);
                }
                onUpdate();
            }
        }, 500);
    }

    /**
     * Clears stored progress and places fresh balls; unlike restartGame, cells are not reset here.
     */
    public void startNewGame() {
        hasSelection = false;
        selected = null;
        target = null;
        storage.clearGame();
        placeBalls();
    }

    public void resumeGame() {
        hasSelection = false;
        selected = null;
        target = null;
        // placePreviewBalls needs previewCells and nextBalls restored first; restoreBalls only
        // posts its work, so the stored balls appear 500 ms after the previews.
        restorePreview();
        restoreNextBalls();
        restoreBalls();
        placePreviewBalls();
    }

    public void restartGame() {
        hasSelection = false;
        selected = null;
        target = null;
        storage.clearGame();
        resetCells();
        if (listener != null) {
            listener.onLinesCleared(storage.getCurrentScore());
        }
        placeBalls();
    }

    public List<Ball> getNextBalls() {
        return nextBalls;
    }

    /**
     * Shows nextBalls on previewCells in order when the settings string has 1 at index 1,
     * otherwise hides every preview ball. The index advances only for shown balls, so nextBalls
     * needs at least as many entries as previewCells.
     */
    public void placePreviewBalls() {
        String setting = storage.getGameSettings();
        int index = 0;

        for (Cell cell : previewCells) {
            int preview = Integer.parseInt(setting.substring(1, 2));
            if (preview == 1) {
                cell.showPreviewBall(nextBalls.get(index));
                emptyCells.remove(cell);
                index++;
            } else {
                cell.hidePreviewBall();
            }
        }
    }

    public Cell getSelected() {
        return selected;
    }

    public Cell getTarget() {
        return target;
    }

    /**
     * True when the settings character at index 3 is 1; the string needs at least four characters
     * and a digit at that index.
     */
    public boolean isSoundEnabled() {
        String settings = storage.getGameSettings();

        return Integer.parseInt(settings.substring(3, 4)) == 1;
    }
}
