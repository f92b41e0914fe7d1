/*
 * Register button handler: clears earlier field errors, then calls requestPhonePermission, which
 * validates the form before asking for the phone-state permission.
 */
package com.allemex.android.fragment;

import android.view.View;

class SignupEmailRegisterClickListener implements View.OnClickListener {

    private final SignupEmailFragment fragment;

    SignupEmailRegisterClickListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearErrors();
        fragment.requestPhonePermission();
    }
}
