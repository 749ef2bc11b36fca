/*
 * Holds a ball's type and colour and maps each to a drawable resource. The type selects one of six
 * ball images and the colour one of five style backgrounds.
 */
package com.zennovik.bolawarna.model;

import com.zennovik.bolawarna.R;

public class Ball {

    private int type;
    private int color;

    public Ball(int type, int color) {
        this.color = color;
        this.type = type;
    }

    public static int ballDrawable(int id) {

        switch (id) {
            case 1:
                return R.drawable.ball1;
            case 2:
                return R.drawable.ball2;
            case 3:
                return R.drawable.ball3;
            case 4:
                return R.drawable.ball4;
            case 5:
                return R.drawable.ball5;
            // Type values outside 1 to 5, including 0 and negatives, all use the sixth image.
            default:
                return R.drawable.ball6;
        }
    }

    /**
     * Colours 1 to 4 are mapped explicitly. Every other value falls back to purple.
     */
    public int styleDrawable() {
        switch (color) {
            case 1:
                return R.drawable.ball_blue_style;
            case 2:
                return R.drawable.ball_red_style;
            case 3:
                return R.drawable.ball_yellow_style;
            case 4:
                return R.drawable.ball_green_style;
            default:
                return R.drawable.ball_purple_style;
        }
    }

    public int getColor() {
        return color;
    }

    /**
     * Delegates to the static mapping, so callers that hold only an id get the same table.
     */
    public int typeDrawable() {
        return ballDrawable(type);
    }

}
