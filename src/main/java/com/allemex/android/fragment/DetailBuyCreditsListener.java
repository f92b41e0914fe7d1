/*
 * Dialog button listener in CallServerDetailFragment that opens BuyCreditsActivity through the
 * fragment's delayed start. The current activity stays open because finishActivity is false.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.BuyCreditsActivity;

class DetailBuyCreditsListener implements DialogInterface.OnClickListener {
    final CallServerDetailFragment fragment;

    DetailBuyCreditsListener(CallServerDetailFragment callServerDetailFragment) {
        fragment = callServerDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.startActivityDelayed(fragment.getActivity(), new Intent(fragment.getActivity(), BuyCreditsActivity.class), false);
    }
}
