package com.allemex.android.adapter;

import android.view.View;

/**
 * Interface to be implemented by the classes that wants to know if the info button of a number on the list has been tapped
 */
public interface OnNumberInfoListener {
    /**
     * Method called when the info button of a number has been tapped on the list
     * @param view: the view clicked on the list
     * @param position: the position of the view on the list
     */
    void onInfoClick (View view, int position);
}
