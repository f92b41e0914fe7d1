/*
 * Dialog button handler that opens BuyCreditsActivity through
 * CallDeviceDetailFragment.startCallDelayed, with false as the last argument; it ignores which
 * button was pressed.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.BuyCreditsActivity;

class BuyCreditsClickListener implements DialogInterface.OnClickListener {
    final CallDeviceDetailFragment fragment;

    BuyCreditsClickListener(CallDeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startCallDelayed(fragment.getActivity(), new Intent(fragment.getActivity(), BuyCreditsActivity.class), false);
    }
}
