/*
 * Callback that CallLogAdapter stores for row taps, given the view and row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnCallItemClickListener {
    void onCallItemClick(View view, int position);
}
