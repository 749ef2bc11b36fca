/*
 * Tests Pathfinder on a real Board built over an empty TableLayout with ball type 1. Balls are set
 * on cells directly, a start and a target are chosen by tapping as a player would, and the path is
 * read back as a list of cells. One test needs the shortest detour round a wall; the other needs
 * an empty path when the target is boxed in.
 */
package com.zennovik.bolawarna.pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;
import android.widget.TableRow;

import com.zennovik.bolawarna.gplay.GamesActivity;
import com.zennovik.bolawarna.model.Ball;
import com.zennovik.bolawarna.model.Board;
import com.zennovik.bolawarna.model.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PathfinderTest {
    private TableLayout table;
    private Board board;

    @Before
    public void setUp() {
        GamesActivity activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
        table = new TableLayout(activity);
        board = new Board(activity, table, 1);
    }

    private Cell cell(int row, int col) {
        return (Cell) ((TableRow) table.getChildAt(row)).getChildAt(col);
    }

    /** Selects the ball at (0,0) and taps the free target, which sets the board's target. */
    private List<Cell> pathTo(Cell target) {
        cell(0, 0).setBall(new Ball(1, 1));
        // The first tap selects (0,0); the next tap, on a free cell, becomes the board's target,
        // which Pathfinder reads from the board.
        cell(0, 0).performClick();
        target.performClick();
        Pathfinder pathfinder = new Pathfinder(board);
        pathfinder.findPath();
        return pathfinder.getPath();
    }

    @Test
    public void routesAroundBallsAlongTheShortestPath() {
        for (int row = 0; row < 8; row++) {
            // Column 4, rows 0 to 7, is filled, so (8,4) is the only way across.
            cell(row, 4).setBall(new Ball(1, 2)); // a wall with a gap in the last row
        }
        List<Cell> path = pathTo(cell(0, 8));

        assertEquals(25, path.size()); // 8 down, 8 right, 8 up, and the start
        assertSame(cell(0, 0), path.get(0));
        assertSame(cell(0, 8), path.get(24));
        // Starts at 1 because the start cell holds the moving ball. Every later cell must be free
        // and exactly one row or one column from the one before, so diagonal steps fail.
        for (int i = 1; i < path.size(); i++) {
            Cell a = path.get(i - 1), b = path.get(i);
            assertFalse(b.hasBall());
            assertEquals(1, Math.abs(a.getRow() - b.getRow()) + Math.abs(a.getCol() - b.getCol()));
        }
    }

    @Test
    public void findsNothingWhenTheTargetIsWalledIn() {
        cell(3, 5).setBall(new Ball(1, 2));
        cell(5, 5).setBall(new Ball(1, 2));
        cell(4, 4).setBall(new Ball(1, 2));
        cell(4, 6).setBall(new Ball(1, 2));

        // All four orthogonal neighbours of (4,5) hold balls, so no path exists even though its
        // diagonal cells are free.
        assertTrue(pathTo(cell(4, 5)).isEmpty());
    }
}
