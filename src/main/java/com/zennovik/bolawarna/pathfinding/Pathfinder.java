/*
 * Finds a route on a Board from its selected cell to its target using an A* search. A cell's cost
 * is its depth, 10 per parent link back to the start, plus its Manhattan distance to the target.
 * The cheapest open cell is expanded next. Routes are stored as parent links on the Cell objects
 * themselves, and findPath fills path by walking from the target back to the start, then reversing
 * it. getPath returns that list, which is empty when the target is never reached.
 */
package com.zennovik.bolawarna.pathfinding;

import com.zennovik.bolawarna.model.Board;
import com.zennovik.bolawarna.model.Cell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Pathfinder {
    private List<Cell> openList;
    private List<Cell> closedList;
    private List<Cell> path;
    private Board board;

    private Cell current;

    public Pathfinder(Board board) {
        this.board = board;
        openList = new ArrayList<>();
        closedList = new ArrayList<>();
        path = new ArrayList<>();
    }

    private int depth(Cell cell) {
        if (cell.getParentOfCell() == null) {
            return 0;
        } else {
            // Recursive: for example, a cell two links from a parentless start has depth 20.
            return 10 + depth(cell.getParentOfCell());
        }
    }

    private int heuristic(Cell cell) {
        return Math.abs(board.getTarget().getRow() - cell.getRow()) + Math.abs(board.getTarget().getCol() - cell.getCol());
    }

    private int totalCost(Cell cell) {
        return depth(cell) + heuristic(cell);
    }

    public void findPath() {
        openList.clear();
        closedList.clear();
        path.clear();

        current = board.getSelected();
        openList.add(current);

        while (!openList.isEmpty() && !current.equals(board.getTarget())) {
            for (Cell cell : board.getNeighbors(current)) {
                if (closedList.contains(cell)) {
                    continue;
                }
                int i = openList.indexOf(cell);
                if (i >= 0) {
                    Cell open = openList.get(i);
                    Cell oldParent = open.getParentOfCell();
                    int oldDepth = depth(open);
                    // Tries current as the new parent and keeps it unless the route gets deeper,
                    // so a route of equal depth switches to the newer parent.
                    open.setParentOfCell(current);
                    if (depth(open) > oldDepth) {
                        open.setParentOfCell(oldParent);
                    }
                } else {
                    cell.setParentOfCell(current);
                    openList.add(cell);
                }
            }

            openList.remove(current);
            closedList.add(current);

            if(!openList.isEmpty()) {
                current = (Cell) Collections.min(openList, new Comparator() {
                    public int compare(Object x, Object y) {
                        return compareCells((Cell) x, (Cell) y);
                    }

                    private int compareCells(Cell c1, Cell c2) {
                        // For example, a cell at depth 20 that lies 1 row and 3 columns from the
                        // target costs 20 + 4 = 24.
                        return totalCost(c1) - totalCost(c2);
                    }
                });
            }
        }

        path.clear();

        // If the search ends without reaching the target, path stays empty after the clear above.
        if (current == board.getTarget()) {
            path.add(current);
            while (current.getParentOfCell() != null) {
                path.add(current.getParentOfCell());
                current = current.getParentOfCell();
            }
            Collections.reverse(path);
        }

        closedList.clear();
        openList.clear();
    }

    public List<Cell> getPath() {
        return path;
    }
}
