/*
 * Runs when the phone-state permission is granted during email signup. It logs the grant and
 * continues with validatePhoneNumber.
 */
package com.allemex.android.fragment;

import android.util.Log;

class PhoneStatePermissionGrantedRunnable implements Runnable {

    private final SignupEmailFragment fragment;

    PhoneStatePermissionGrantedRunnable(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void run() {
        Log.e("LOG ameno", "accepPermision");
        fragment.validatePhoneNumber();
    }
}
