package com.allemex.android.util;

/*
 * Default Colorizer
 *
 */
class RotatingColorizer implements TabColorizer {

    private int[] colors;

    // returns the color for a position, cycling through the colors
    @Override
    public final int getIndicatorColor(int position) {
        // Cycles through the colors, so with three colors position 4 uses index 1. An empty array
        // throws ArithmeticException.
        return colors[position % colors.length];
    }
    // colors to be used for tab indicators
    void setColors(int... colors) {
        this.colors = colors;
    }

}
