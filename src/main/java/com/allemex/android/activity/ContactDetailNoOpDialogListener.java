/*
 * Dialog button handler for the contact detail screen with an empty onClick. A press runs nothing
 * beyond what the dialog itself does.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class ContactDetailNoOpDialogListener implements DialogInterface.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailNoOpDialogListener(ContactDetailActivity
                                        activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
