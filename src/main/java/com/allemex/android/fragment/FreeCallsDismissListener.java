/*
 * OK handler of the free-calls dialog: it resets App.tokenRefreshing, the flag the dialer sets so
 * that dialog is not shown again while open.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

import com.allemex.android.app.App;

class FreeCallsDismissListener implements DialogInterface.OnClickListener {
    final DialerFragment dialer;

    FreeCallsDismissListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.tokenRefreshing = false;
    }
}
