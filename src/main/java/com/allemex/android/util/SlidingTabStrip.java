package com.allemex.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * tab layout widget hosts the views corresponding to page titles and the respective indicators that is shown
 * as the viewpager pages scroll to the related page
 */
class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    private final RotatingColorizer defaultColorizer;
    private final int bottomBorderColor;
    private int selectedPosition;
    private float selectionOffset;
    private TabColorizer customColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator and border would never
        // be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        //get the default bottom border color
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The border uses the theme foreground color at alpha 0x26, about 15% opacity.
        bottomBorderColor = withAlpha(outValue.data, (byte) 0x26);

        defaultColorizer = new RotatingColorizer();
        defaultColorizer.setColors(0xFF33B5E5);
        // edit the next line to alter the thickness of the default indicator
        bottomBorderThickness = (int) (0 * density);
        // With thickness 0, the border drawn in onDraw has zero height.
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);
        // edit the next line to alter the thickness of the selected indicator
        selectedIndicatorThickness = (int) (3 * density);
        // The indicator is 3 dp, which is 6 px at density 2.0.
        selectedIndicatorPaint = new Paint();
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    // blends and returns the color between color1 and color2 based on indexes percent
    private static int blendColors(int color1, int color2, float ratio) {
        // ratio weights color1, so ratio 0.25 with reds 200 and 100 gives 125. Alpha is dropped,
        // so the result is opaque.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    //sets the position to be highlighted
    void setSelectionState(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    // sets a custom colorizer for the selected indicator
    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }
    // sets the selected indicator colors
    void setSelectedIndicatorColors(int... colors) {
        // if setting colors manually, unset the colorizer
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        final TabColorizer tabColorizer = customColorizer != null
                ? customColorizer
                : defaultColorizer;


        // draw the selected indicator
        if (tabCount > 0) {
            // selectedPosition must be below the child count, otherwise getChildAt returns null.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Between two tabs the indicator moves toward the next one. On the last tab there is
            // no next tab, so no blending happens.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor gets weight selectionOffset, so the color shifts fully to the next
                    // tab at offset 1.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Edges are linearly interpolated, so offset 0.5 with lefts 0 and 200 gives 100.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }

        // draw the default bottom border
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

}
