/*
 * Dialer key listener that appends "8" to the number, refreshing the display and region lookup.
 */
package com.allemex.android.fragment;

import android.view.View;

class Digit8ClickListener implements View.OnClickListener {
    final DialerFragment dialer;

    Digit8ClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(View v) {
        dialer.appendDigits("8");
    }
}
