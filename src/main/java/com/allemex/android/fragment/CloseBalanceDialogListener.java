/*
 * Close button of the insufficient-balance dialog. The click does nothing itself; AlertDialog
 * dismisses the dialog after the button click.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class CloseBalanceDialogListener implements DialogInterface.OnClickListener {
    final CallsServerFragment fragment;

    CloseBalanceDialogListener(CallsServerFragment callsServerFragment) {
        fragment = callsServerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
