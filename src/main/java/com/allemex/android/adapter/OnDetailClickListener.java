/*
 * Receives taps on a call row's action button, with the row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnDetailClickListener {
    void onDetailClick(View view, int position);
}
