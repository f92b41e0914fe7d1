package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;

/**
 * On denial no call is made. A dialog shows the permission_alert_title and permission_call
 * strings.
 */
class CallPermissionDeniedRunnable implements Runnable {
    final CallClickListener parent;

    CallPermissionDeniedRunnable(CallClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new android.support.v7.app.ad(parent.dialer.getContext()).a(parent.dialer.getResources().getString(R.string.permision_alert_title)).b(parent.dialer.getResources().getString(R.string.permission_call)).a(parent.dialer.getResources().getString(R.string.label_accept), null).c();
        Log.e("LOG ameno", "DeniedPermision");
    }
}
