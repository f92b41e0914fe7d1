package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;

class PermissionDeniedRunnable implements Runnable {
    final CallsFragment callsFragment;

    PermissionDeniedRunnable(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void run() {
        new android.support.v7.app.ad(callsFragment.h())
                .a(callsFragment.j().getString(R.string.permision_alert_title))
                .b(callsFragment.j().getString(R.string.permision_list_call))
                .a(callsFragment.j().getString(R.string.label_accept), null).c();

        callsFragment.showProgress(false);
        callsFragment.showEmptyView(true);

        Log.e("LOG ameno", "DeniedPermision");
    }
}
