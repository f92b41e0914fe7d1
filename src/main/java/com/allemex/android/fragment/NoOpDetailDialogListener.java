/*
 * Empty dialog button listener for CallServerDetailFragment; clicking the button only lets the
 * dialog dismiss itself.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class NoOpDetailDialogListener implements DialogInterface.OnClickListener {
    final CallServerDetailFragment fragment;

    NoOpDetailDialogListener(CallServerDetailFragment callServerDetailFragment) {
        fragment = callServerDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
