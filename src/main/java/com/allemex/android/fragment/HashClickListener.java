/*
 * Dialer key listener that appends "#" to the number, refreshing the display and region lookup.
 */
package com.allemex.android.fragment;

import android.view.View;

class HashClickListener implements View.OnClickListener {
    final DialerFragment dialer;

    HashClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(View v) {
        dialer.appendDigits("#");
    }
}
