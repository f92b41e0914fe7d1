/*
 * Handles the dialer's call button: with a non-empty number it asks the host activity for the
 * WRITE_CONTACTS permission, request code 100, with granted and denied runnables.
 */
package com.allemex.android.fragment;

import android.Manifest;
import android.view.View;

import com.allemex.android.activity.BasePermissionActivity;

class CallClickListener implements View.OnClickListener {
    final DialerFragment dialer;

    CallClickListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    /**
     * The host activity must be a BasePermissionActivity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        // Only proceed when a number has been entered
        if (dialer.phoneNumber.length() > 0) {
            ((BasePermissionActivity) dialer.getActivity()).requestPermission(Manifest.permission.WRITE_CONTACTS, 100, new CallPermissionGrantedRunnable(this), new CallPermissionDeniedRunnable(this));
        }
    }
}
