/*
 * Validate-SIM button of CallsFragment's SIM dialog; it posts a launch of SimInventoryActivity,
 * built from the activity's base context, with finish false.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

class OpenSimInventoryListener implements DialogInterface.OnClickListener {
    final CallsFragment callsFragment;

    OpenSimInventoryListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callsFragment.startActivityDelayed(callsFragment.getActivity(), new Intent(callsFragment.getActivity().getBaseContext(), SimInventoryActivity.class), false);
    }
}
