/*
 * Callback for taps on a whole contact row, given the view and position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface ContactRowClickListener {
    void onRowClick(View view, int position);
}
