/*
 * Handles the buy-credits button of a DialerFragment dialog. It hands the launch to the fragment's
 * launchActivity and passes false, so nothing is finished afterwards.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.BuyCreditsActivity;

/**
 * Opens BuyCreditsActivity and keeps the current activity open.
 */
class DialerBuyCreditsClickListener implements DialogInterface.OnClickListener {
    final DialerFragment dialer;

    DialerBuyCreditsClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment's activity serves both as the parent passed to launchActivity and as the
        // Intent's context, so the fragment must still be attached when the button is pressed.
        dialer.launchActivity(dialer.getActivity(), new Intent(dialer.getActivity(), BuyCreditsActivity.class), false);
    }
}
