/*
 * Dialog button handler that sends the user from the contact detail screen to the buy-credits
 * screen through the activity's launchActivity, with false as its flag argument.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ContactDetailBuyDialogListener implements DialogInterface.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailBuyDialogListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.launchActivity(activity,
                new Intent(activity, BuyCreditsActivity.class), false);
    }
}
