/*
 * Receives taps on a SIM row's delete icon, with the row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnSimDeleteListener {
    void onDeleteClick(View view, int position);
}
