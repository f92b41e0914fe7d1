/*
 * Dialog button handler for the contact detail screen whose onClick is empty, so pressing the
 * button runs no code of its own.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class ContactDetailCancelDialogListener implements DialogInterface.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailCancelDialogListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
