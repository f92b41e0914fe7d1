/*
 * Runnable posted to the dialer's handler that writes the region value into the prefix view; a
 * null value leaves the view empty.
 */
package com.allemex.android.fragment;

import android.widget.TextView;

class PrefixTextUpdater implements Runnable {
    final DialerFragment dialer;
    final TextView prefixView;
    final String prefix;

    PrefixTextUpdater(DialerFragment dialer, TextView prefixView, String prefix) {
        this.dialer = dialer;
        this.prefixView = prefixView;
        this.prefix = prefix;
    }

    @Override
    public void run() {
        prefixView.setText(prefix);
    }
}
