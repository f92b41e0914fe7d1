/*
 * Button listener of the SIM-not-validated dialog in CallsServerFragment. It opens
 * SimInventoryActivity through startActivityAndMaybeFinish, so the start is posted to a Handler
 * and the current activity stays open.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

class SimInventoryDialogListener implements DialogInterface.OnClickListener {
    final CallsServerFragment fragment;

    SimInventoryDialogListener(CallsServerFragment callsServerFragment) {
        fragment = callsServerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.startActivityAndMaybeFinish(fragment.getActivity(), new Intent(fragment.getActivity().getBaseContext(), SimInventoryActivity.class), false);
    }
}
