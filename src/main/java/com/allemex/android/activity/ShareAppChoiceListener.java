package com.allemex.android.activity;

import android.content.DialogInterface;

import com.allemex.android.app.SessionUtils;

/**
 * Handles the invite chooser; n indexes phoneNumbers directly.
 */
class ShareAppChoiceListener implements DialogInterface.OnClickListener
{
    final ShareAppClickListener clickListener;

    ShareAppChoiceListener(final ShareAppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // n must match the chooser's item order. The invite is sent before the install id is
        // ensured.
        this.clickListener.activity.sendInvite(this.clickListener.activity.phoneNumbers[n].toString());
        SessionUtils.ensureInstallId(this.clickListener.activity.getApplicationContext());
    }
}
