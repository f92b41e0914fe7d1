/*
 * A long press on erase clears the whole number; returning true consumes the press, so no ordinary
 * click follows.
 */
package com.allemex.android.fragment;

import android.view.View;

class EraseLongClickListener implements View.OnLongClickListener {
    final DialerFragment dialer;

    EraseLongClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public boolean onLongClick(View v) {
        dialer.clearPhoneNumber();

        return true;
    }
}
