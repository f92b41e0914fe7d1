/*
 * Runs when the phone-state permission is refused during email signup. It shows an alert
 * explaining the permission and logs the refusal.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;

class PhoneStatePermissionDeniedRunnable implements Runnable {

    private final SignupEmailFragment fragment;

    PhoneStatePermissionDeniedRunnable(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void run() {
        // fragment.getContext() and getResources() require the fragment to still be attached, or
        // the builder gets a null context or getResources throws.
        new android.support.v7.app.AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.getResources().getString(R.string.permision_alert_title))
                .setMessage(fragment.getResources().getString(R.string.permision_register))
                .setPositiveButton(fragment.getResources().getString(R.string.label_accept), null)
                .show();
        Log.e("LOG ameno", "DeniedPermision");
    }
}
