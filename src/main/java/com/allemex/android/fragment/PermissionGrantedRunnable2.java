package com.allemex.android.fragment;

import android.util.Log;

class PermissionGrantedRunnable2 implements Runnable {

    private final SignupEmailFragment fragment;

    PermissionGrantedRunnable2(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void run() {
        Log.e("LOG ameno", "accepPermision");
        fragment.validatePhoneNumber();
    }
}
