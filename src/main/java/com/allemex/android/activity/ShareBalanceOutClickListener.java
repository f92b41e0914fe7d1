/*
 * Starts the share-balance flow from the contact detail screen. After an analytics event, a
 * contact with more than one number gets a list to pick from, and ShareBalanceOutChoiceListener
 * handles the pick. Otherwise the share dialog opens at once for the first number.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;

class ShareBalanceOutClickListener implements View.OnClickListener
{
    final ContactDetailActivity activity;

    ShareBalanceOutClickListener(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        App.getInstance().trackEvent(this.activity.getResources().getString(R.string.analytics_screen_share_balance), this.activity.getResources().getString(R.string.analytics_event_action_balance_out), this.activity.getResources().getString(R.string.analytics_event_action_balance_where_1));
        if (this.activity.phoneNumbers.length > 1) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.phone_number_to_share_title));
            builder.setItems(this.activity.phoneNumbers, new ShareBalanceOutChoiceListener(this));
            // Cancel sits on the positive button here and has no listener, so pressing it only
            // closes the list.
            builder.setPositiveButton(this.activity.getResources().getString(android.R.string.cancel), null);
            builder.create().show();
        }
        else {
            final String s = this.activity.phoneNumbers[0].toString();
            this.activity.showShareBalanceDialog(s, this.activity.contactName, this.activity.contactImage);
        }
    }
}
