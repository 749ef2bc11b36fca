/*
 * A clickable grid square that tracks whether it holds a ball, shows either a placed ball or a
 * smaller preview ball, and changes background to mark selection. Row and column are fixed at
 * construction and define equality, so Board's list lookups match cells by position. It also
 * carries a parent link with a setter, a getter and clearParent.
 */
package com.zennovik.bolawarna.model;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.zennovik.bolawarna.R;

/**
 * A grid square with two image layers: ballImage for a placed ball, and previewBallImage, inset
 * by a quarter of the width, for a preview ball.
 */
public class Cell extends RelativeLayout {
	/**
	 * Backs hasBall and isEmpty; only setBall sets it and only hideBall clears it.
	 */
	private boolean occupied;
	private int stateValue = VALUE_FLOOR;
	private int row, col;
	private Ball ball;
	private Cell parentCell;
	private ImageView ballImage, previewBallImage;
    private static final int VALUE_FLOOR = 2;

	public Cell(Context context, int row, int col, int width, int height) {
		super(context);
		this.row = row;
		this.col = col;
		setBackgroundColor(getResources().getColor(R.color.colorNormalCell));
		setGravity(Gravity.CENTER);
		TableRow.LayoutParams params = new TableRow.LayoutParams(width,
                height, 1.0f);
        params.setMargins(1, 1, 1, 1);
		setLayoutParams(params);
		setPadding(5, 5, 5, 5);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params2.setMargins(2, 2, 2, 2);
		ballImage = new ImageView(context);
		ballImage.setLayoutParams(params2);
		ballImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// For a 119 px cell this is 29 px per side, leaving the preview about half the cell's
		// width.
		int padding = width / 4;
        params3.setMargins(padding, padding, padding, padding);

		previewBallImage = new ImageView(context);
		previewBallImage.setLayoutParams(params3);
		previewBallImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(previewBallImage);
		// ballImage is added after previewBallImage, so it is drawn on top of it.
		addView(ballImage);
	}
	
	public void clearParent() {
		parentCell = null;
	}

	public void setBall(Ball ball) {
		this.ball = ball;
		ballImage.setBackgroundResource(ball.styleDrawable());
		ballImage.setImageResource(ball.typeDrawable());
		ballImage.setVisibility(VISIBLE);

		occupied = true;
		
		setBackgroundColor(getResources().getColor(R.color.colorNormalCell));
	}

	public boolean hasBall() {
		return occupied;
	}
	
	public boolean isEmpty() {
		return !occupied;
	}

	/**
	 * False when either cell is empty, so scans stop at gaps even though hideBall leaves the old
	 * Ball in the field.
	 */
	public boolean isSameColor(Cell cell) {
		return (!isEmpty() && !cell.isEmpty() && (getBall().getColor() == cell
                .getBall().getColor()));
	}

	/**
	 * INVISIBLE keeps the image's layout space; the ball field stays set, so getBall can still
	 * return the removed ball.
	 */
	public void hideBall() {
		ballImage.setVisibility(INVISIBLE);
		occupied = false;
	}

	/**
	 * Does not mark the cell occupied, so hasBall stays false and Board's neighbour and line
	 * checks treat it as empty.
	 */
	public void showPreviewBall(Ball ball) {
		ballImage.setVisibility(GONE);
		previewBallImage.setVisibility(VISIBLE);
		previewBallImage.setBackgroundResource(ball.styleDrawable());
		previewBallImage.setImageResource(ball.typeDrawable());
		
		setBackgroundColor(getResources().getColor(R.color.colorNormalCell));
	}

	public void hidePreviewBall() {
		previewBallImage.setVisibility(GONE);
	}
	
	@Override
	public void clearFocus() {
		setBackgroundColor(getResources().getColor(R.color.colorNormalCell));
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Cell) {
			final Cell p = (Cell) o;
			return p.getRow() == this.getRow() && p.getCol() == this.getCol();
		}
		return false;
	}

	public void select() {
		setBackgroundColor(getResources().getColor(R.color.colorSelectedCell));
	}

	// getters and setters
	public Ball getBall() {
		return ball;
	}

	public int getCol() {
		return col;
	}

	public ImageView getImageView() {
		return ballImage;
	}

	public Cell getParentOfCell() {
		return parentCell;
	}

	public int getRow() {
		return row;
	}

	public void setParentOfCell(Cell parentCell) {
		this.parentCell = parentCell;
	}
}
