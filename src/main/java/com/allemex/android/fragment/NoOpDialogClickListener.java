/*
 * Negative-button handler for the SIM-not-validated dialog; doing nothing still lets the button
 * dismiss the dialog.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final DialerFragment dialer;

    NoOpDialogClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
