/*
 * Runs when that permission is refused and shows an alert whose title, message and button text
 * come from string resources.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;

class CallPermissionDeniedRunnable implements Runnable {
    final CallClickListener parent;

    CallPermissionDeniedRunnable(CallClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The null listener on the positive button means pressing it only closes the alert, and
        // the denial is logged after it appears.
        new android.support.v7.app.AlertDialog.Builder(parent.dialer.getContext()).setTitle(parent.dialer.getResources().getString(R.string.permision_alert_title)).setMessage(parent.dialer.getResources().getString(R.string.permission_call)).setPositiveButton(parent.dialer.getResources().getString(R.string.label_accept), null).show();
        Log.e("LOG ameno", "DeniedPermision");
    }
}
