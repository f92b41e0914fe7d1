package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.BuyCreditsActivity;

class CallsServerBuyCreditsDialogListener implements DialogInterface.OnClickListener {
    final CallsServerFragment fragment;

    CallsServerBuyCreditsDialogListener(CallsServerFragment callsServerFragment) {
        fragment = callsServerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.startActivityAndMaybeFinish(fragment.getActivity(), new Intent(fragment.getActivity(), BuyCreditsActivity.class), false);
    }
}
