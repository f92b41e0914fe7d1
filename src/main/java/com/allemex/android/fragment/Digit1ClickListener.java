/*
 * Dialer key listener that appends "1" to the number, refreshing the display and region lookup.
 */
package com.allemex.android.fragment;

import android.view.View;

class Digit1ClickListener implements View.OnClickListener {
    final DialerFragment dialer;

    Digit1ClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(View v) {
        dialer.appendDigits("1");
    }
}
