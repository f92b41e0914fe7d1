/*
 * Receives taps on a SIM row's radio button, with the row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnSimSelectListener {
    void onSelectClick(View view, int position);
}
