/*
 * Erase button listener that drops the last character; on an empty number only the lookup reruns.
 */
package com.allemex.android.fragment;

import android.view.View;

class EraseClickListener implements View.OnClickListener {
    final DialerFragment dialer;

    EraseClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(View v) {
        dialer.eraseLastDigit();
    }
}
