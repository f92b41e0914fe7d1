/*
 * Dialog button handler that opens the SIM inventory screen from the contact detail screen through
 * the activity's launchActivity, with false as its flag argument.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ContactDetailSimDialogListener implements DialogInterface.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailSimDialogListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.launchActivity(activity,
                new Intent(activity, SimInventoryActivity.class), false);
    }
}
