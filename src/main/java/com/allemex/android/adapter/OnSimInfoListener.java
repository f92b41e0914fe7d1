/*
 * Receives taps on a SIM row's info icon, with the row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnSimInfoListener {
    void onInfoClick(View view, int position);
}
