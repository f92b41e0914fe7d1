/*
 * Handles the share-app button on the contact detail screen and logs an analytics event first.
 * With several numbers it lists them, and ShareAppChoiceListener sends the invite to the one
 * picked. With one number it shows the invite text for confirmation, and on OK
 * ShareAppConfirmListener sends it. Cancel closes either dialog with no further action.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;

class ShareAppClickListener implements View.OnClickListener
{
    final ContactDetailActivity activity;

    ShareAppClickListener(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        App.getInstance().trackEvent(this.activity.getResources().getString(R.string.analytics_event_action_share_app), this.activity.getResources().getString(R.string.analytics_event_action_share_app_1), this.activity.getResources().getString(R.string.analytics_event_action_share_app_1));
        if (this.activity.phoneNumbers.length > 1) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.label_select_phone_number));
            builder.setItems(this.activity.phoneNumbers, new ShareAppChoiceListener(this));
            builder.setNegativeButton(this.activity.getResources().getString(android.R.string.cancel), null);
            builder.create().show();
        }
        else {
            // String.replace swaps every ###1 in the invite_message text for the contact's single
            // number, so the user sees which number the invite goes to before confirming.
            final String replace = this.activity.getResources().getString(R.string.invite_message).replace("###1", this.activity.phoneNumbers[0]);
            final android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(this.activity);
            builder2.setMessage(replace);
            builder2.setPositiveButton(this.activity.getResources().getString(android.R.string.ok), new ShareAppConfirmListener(this));
            builder2.setNegativeButton(this.activity.getResources().getString(android.R.string.cancel), null);
            builder2.create().show();
        }
    }
}
