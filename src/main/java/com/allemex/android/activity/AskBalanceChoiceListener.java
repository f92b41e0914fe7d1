/*
 * Handles a pick from the number list that AskBalanceInClickListener shows. The clicked index n
 * selects phoneNumbers[n], which goes to showAskBalanceDialog together with the contact's name and
 * image.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class AskBalanceChoiceListener implements DialogInterface.OnClickListener
{
    final AskBalanceInClickListener clickListener;

    AskBalanceChoiceListener(final AskBalanceInClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.clickListener.activity.showAskBalanceDialog(this.clickListener.activity.phoneNumbers[n].toString(), this.clickListener.activity.contactName, this.clickListener.activity.contactImage);
    }
}
