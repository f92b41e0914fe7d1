/*
 * Supplies gesture callbacks to the detector that DrawerTouchListener builds. It confirms taps to
 * the detector and turns a long press on a list row into onItemLongClick with that row's adapter
 * position.
 */
package com.allemex.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DrawerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final DrawerTouchListener touchListener;
    final RecyclerView recyclerView;
    final DrawerItemListenerBase listener;

    DrawerGestureListener(DrawerTouchListener drawerTouchListener, RecyclerView recyclerView, DrawerItemListenerBase drawerItemListenerBase) {
        this.touchListener = drawerTouchListener;
        this.recyclerView = recyclerView;
        this.listener = drawerItemListenerBase;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the event that ends a
        // tap, which DrawerTouchListener uses as its cue to fire onItemClick.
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
