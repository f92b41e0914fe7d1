/*
 * Receives contact taps from balance rows and call rows, with the row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnContactClickListener {
    void onContactClick(View view, int position);
}
