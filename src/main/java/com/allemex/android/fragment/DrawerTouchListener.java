/*
 * Watches touches on a RecyclerView and reports a tap on a row as onItemClick with that row's
 * adapter position, leaving scrolling to the list. Long presses arrive through the
 * DrawerGestureListener built in the constructor.
 */
package com.allemex.android.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DrawerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    private DrawerItemListenerBase listener;
    private GestureDetector gestureDetector;

    public DrawerTouchListener(Context context, RecyclerView recyclerView, DrawerItemListenerBase listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new DrawerGestureListener(this, recyclerView, listener));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because the earlier checks short-circuit, the detector only sees events that land on a
        // child while a listener is set.
        if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
            this.listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // This method always returns false, so it never claims the gesture and the RecyclerView
        // keeps scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}
