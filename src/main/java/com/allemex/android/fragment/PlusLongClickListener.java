/*
 * A long press on the 0 key appends "+" and returns true, so the click listener does not also add
 * a "0".
 */
package com.allemex.android.fragment;

import android.view.View;

class PlusLongClickListener implements View.OnLongClickListener {
    final DialerFragment dialer;

    PlusLongClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public boolean onLongClick(View v) {
        String snippet = "+";
        dialer.appendDigits(snippet);

        return true;
    }
}
