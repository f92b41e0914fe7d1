/*
 * OK-button handler for the SIM verification dialog; it runs no code, so the dialog's own
 * dismissal is the only effect.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final ContactsFragment owner;

    DialogOkListener(ContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        // No operations
    }
}
