/*
 * Dialog click handler for CallsServerFragment whose click does nothing, so the dialog just closes
 * through its default behavior.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class NoOpDialogDismissListener implements DialogInterface.OnClickListener {
    final CallsServerFragment owner;

    NoOpDialogDismissListener(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int v) {
        // no operations
    }
}
