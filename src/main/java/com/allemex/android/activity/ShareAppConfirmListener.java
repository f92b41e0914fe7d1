/*
 * OK handler of the single-number invite dialog. It makes sure an install id exists for the app
 * context, then sends the invite to phoneNumbers[0], the number shown in that dialog's message.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

import com.allemex.android.app.SessionUtils;

class ShareAppConfirmListener implements DialogInterface.OnClickListener
{
    final ShareAppClickListener clickListener;

    ShareAppConfirmListener(final ShareAppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        SessionUtils.ensureInstallId(this.clickListener.activity.getApplicationContext());
        this.clickListener.activity.sendInvite(this.clickListener.activity.phoneNumbers[0].toString());
    }
}
