/*
 * Dialog button listener for CallServerDetailFragment with an empty click handler, so the button
 * only dismisses the dialog.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class CloseDetailDialogListener implements DialogInterface.OnClickListener {
    final CallServerDetailFragment fragment;

    CloseDetailDialogListener(CallServerDetailFragment callServerDetailFragment) {
        fragment = callServerDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
