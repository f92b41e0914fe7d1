package com.allemex.android.adapter;

import android.view.View;

/**
 * Interface to be implemented by the classes that wants to know if an item on the list has been selected
 */
public interface ItemSelectListener {
    /**
     * Method called when an item has been selected on the list
     * @param view: the view clicked on the list
     * @param position: the position of the view on the list
     */
    void onItemSelected (View view, int position);
}
