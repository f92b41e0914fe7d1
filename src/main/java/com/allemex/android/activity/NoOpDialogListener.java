/*
 * Dialog button listener for the contact detail screen whose click does nothing. An AlertDialog
 * still closes by itself after a button press, so this only supplies a non-null handler.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener
{
    final ContactDetailActivity activity;

    NoOpDialogListener(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
