/*
 * Handles the SIM-inventory button of a DialerFragment dialog. It routes the launch through the
 * fragment's launchActivity, which means the fragment must be attached when the user taps the
 * button.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

/**
 * Opens SimInventoryActivity and keeps the current activity open.
 */
class DialerSimInventoryClickListener implements DialogInterface.OnClickListener {
    final DialerFragment dialer;

    DialerSimInventoryClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Intent is built from the activity's base context, while getActivity() itself is the
        // parent passed to launchActivity. Passing false leaves that parent running.
        dialer.launchActivity(dialer.getActivity(), new Intent(dialer.getActivity().getBaseContext(), SimInventoryActivity.class), false);
    }
}
