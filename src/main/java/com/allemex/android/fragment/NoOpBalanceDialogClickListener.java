/*
 * Listener for a balance dialog button whose onClick is empty. The dialog's own dismissal on
 * button press is the only effect.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

/**
 * Closes the balance dialog with no further action.
 */
class NoOpBalanceDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Held from construction but never read by onClick.
     */
    final DialerFragment dialer;

    NoOpBalanceDialogClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // NoOp
    }
}
