/*
 * Fits the text on each text change and each width change. It starts from the layout's size and
 * steps down 1px at a time until the text fits or reaches the minimum. Starting from the top each
 * time is what lets the text grow again.
 */
package com.allemex.android.util;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView (the dialer's number) that shrinks its text size until the text fits its
 * width, down to MIN_TEXT_SIZE_SP, and grows back up to the layout's text size when the text gets
 * shorter.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 12;

    /** The text size from the layout; 0 while the TextView constructor is still running. */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TextView constructor can already call onTextChanged, which sees maxTextSize still at
        // 0 and returns early from fitText.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0, so nothing happens here until onSizeChanged
        // fits the text.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int viewWidth) {
        int availableWidth = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (availableWidth <= 0 || maxTextSize <= 0) {
            return;
        }
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: with 300px free and text measuring 360px at 48px, the size falls by 1 each
        // pass. Width scales roughly with size, so the loop stops near 40px, unless the minimum
        // (e.g. 24px for 12sp at scale 2) comes first.
        while (size > minTextSize && paint.measureText(text) > availableWidth) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
