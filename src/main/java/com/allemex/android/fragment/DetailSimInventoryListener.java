/*
 * Dialog button listener that opens SimInventoryActivity from CallServerDetailFragment through its
 * delayed start, without finishing the current activity. The intent is built on the activity's
 * base context.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

class DetailSimInventoryListener implements DialogInterface.OnClickListener {
    final CallServerDetailFragment fragment;

    DetailSimInventoryListener(CallServerDetailFragment callServerDetailFragment) {
        fragment = callServerDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.startActivityDelayed(fragment.getActivity(), new Intent(fragment.getActivity().getBaseContext(), SimInventoryActivity.class), false);
    }
}
