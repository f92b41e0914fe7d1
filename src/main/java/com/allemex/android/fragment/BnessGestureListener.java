/*
 * Supplies gesture callbacks to the detector that BnessTouchListener builds. It confirms taps to
 * the detector and turns a long press on a list row into onItemLongClick with that row's adapter
 * position.
 */
package com.allemex.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BnessGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BnessTouchListener touchListener;
    final RecyclerView recyclerView;
    final BnessItemListener listener;

    BnessGestureListener(BnessTouchListener bnessTouchListener, RecyclerView recyclerView, BnessItemListener bnessItemListener) {
        this.touchListener = bnessTouchListener;
        this.recyclerView = recyclerView;
        this.listener = bnessItemListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the event that ends a
        // tap, which BnessTouchListener uses as its cue to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            // The position can be RecyclerView.NO_POSITION for a child that is being removed.
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
