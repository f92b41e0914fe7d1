/*
 * Empty dialog button listener for CallsFragment, for a button that should only close its dialog.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final CallsFragment fragment;

    NoOpDialogListener(CallsFragment callsFragment) {
        fragment = callsFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
