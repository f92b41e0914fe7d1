/*
 * Handles a press on the dialer keypad's 3 key by forwarding it to the owning DialerFragment's
 * appendDigits. The clicked View is not used.
 */
package com.allemex.android.fragment;

import android.view.View;

class Digit3ClickListener implements View.OnClickListener {

    final DialerFragment fragment;

    Digit3ClickListener(DialerFragment dialerFragment) {
        this.fragment = dialerFragment;
    }

    @Override
    public void onClick(View v) {
        // Each key passes its own digit as a one-character string, here "3".
        fragment.appendDigits("3");
    }
}
