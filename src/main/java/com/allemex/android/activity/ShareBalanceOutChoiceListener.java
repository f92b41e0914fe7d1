/*
 * Handles a choice in the share-balance number list. The clicked index picks phoneNumbers[n], and
 * the share-balance dialog opens for that number with the contact's name and image.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class ShareBalanceOutChoiceListener implements DialogInterface.OnClickListener
{
    final ShareBalanceOutClickListener clickListener;

    ShareBalanceOutChoiceListener(final ShareBalanceOutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final String s = this.clickListener.activity.phoneNumbers[n].toString();
        this.clickListener.activity.showShareBalanceDialog(s, this.clickListener.activity.contactName, this.clickListener.activity.contactImage);
    }
}
