/*
 * Close button of CallsFragment's insufficient-balance dialog; it does nothing itself, because
 * AlertDialog dismisses itself when one of its buttons is clicked.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final CallsFragment callsFragment;

    CloseDialogListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
