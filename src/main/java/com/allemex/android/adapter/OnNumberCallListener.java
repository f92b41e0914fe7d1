package com.allemex.android.adapter;

import android.view.View;

/**
 * Interface to be implemented by the classes that wants to know if an item on the list has been clicked
 */
public interface OnNumberCallListener {
    /**
     *  Method called when an item has been clicked on the list
     * @param view: the view clicked on the list
     * @param position: the position of the view on the list
     */
    void onItemClick (View view, int position);
}
