/*
 * Floating-action-button handler that opens ShareBalanceInActivity directly, without the
 * permission request the empty-state button goes through. The launch is deferred through
 * startActivityAndMaybeFinish without finishing the activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.ShareBalanceInActivity;

class OpenShareBalanceClickListener implements View.OnClickListener {
    final ShareBalanceInFragment owner;

    OpenShareBalanceClickListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityAndMaybeFinish(owner.getActivity(),
                new Intent(owner.getActivity(),
                        ShareBalanceInActivity.class), false);
    }
}
