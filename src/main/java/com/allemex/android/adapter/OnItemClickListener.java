/*
 * Receives share balance button taps, with the view and the row's adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
