/*
 * Close-button handler for the SIM validation dialog; it adds nothing, so pressing the button only
 * dismisses the dialog.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final ContactsFragment owner;

    DialogCloseListener(ContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int v) {
        // No operations
    }
}
