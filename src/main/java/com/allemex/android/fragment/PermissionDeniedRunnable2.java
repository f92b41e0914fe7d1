package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;

class PermissionDeniedRunnable2 implements Runnable {

    private final SignupEmailFragment fragment;

    PermissionDeniedRunnable2(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void run() {
        new android.support.v7.app.ad(fragment.h())
                .a(fragment.j().getString(R.string.permision_alert_title))
                .b(fragment.j().getString(R.string.permision_register))
                .a(fragment.j().getString(R.string.label_accept), null)
                .c();
        Log.e("LOG ameno", "DeniedPermision");
    }
}
