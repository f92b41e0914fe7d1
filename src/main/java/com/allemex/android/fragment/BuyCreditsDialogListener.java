/*
 * Recharge button of CallsFragment's insufficient-balance dialog; it opens BuyCreditsActivity
 * through startActivityDelayed, so the launch is posted instead of running inside the click, with
 * finish false.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.BuyCreditsActivity;

class BuyCreditsDialogListener implements DialogInterface.OnClickListener {
    final CallsFragment callsFragment;

    BuyCreditsDialogListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callsFragment.startActivityDelayed(callsFragment.getActivity(), new Intent(callsFragment.getActivity(), BuyCreditsActivity.class), false);
    }
}
