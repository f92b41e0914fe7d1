/*
 * Reacts to the ask-balance button on the contact detail screen. It logs an analytics event first.
 * A contact with one number goes straight to the ask-balance dialog; a contact with several
 * numbers first gets a list, and AskBalanceChoiceListener handles the pick.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;

class AskBalanceInClickListener implements View.OnClickListener
{
    final ContactDetailActivity activity;

    AskBalanceInClickListener(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        App.getInstance().trackEvent(this.activity.getResources().getString(R.string.analytics_screen_share_balance), this.activity.getResources().getString(R.string.analytics_event_action_balance_in), this.activity.getResources().getString(R.string.analytics_event_action_balance_where_1));
        // The list items are the phoneNumbers entries themselves, in array order, so the index
        // reported by the chooser maps straight back into that array.
        if (this.activity.phoneNumbers.length > 1) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.phone_number_to_ask_title));
            builder.setItems(this.activity.phoneNumbers, new AskBalanceChoiceListener(this));
            builder.setPositiveButton(this.activity.getResources().getString(android.R.string.cancel), null);
            builder.create().show();
        }
        else {
            // This branch also runs for an empty array, where index 0 throws
            // ArrayIndexOutOfBoundsException.
            this.activity.showAskBalanceDialog(this.activity.phoneNumbers[0].toString(), this.activity.contactName, this.activity.contactImage);
        }
    }
}
