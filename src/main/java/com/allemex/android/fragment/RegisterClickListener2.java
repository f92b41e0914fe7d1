package com.allemex.android.fragment;

import android.view.View;

class RegisterClickListener2 implements View.OnClickListener {

    private final SignupEmailFragment fragment;

    RegisterClickListener2(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearErrors();
        fragment.requestPhonePermission();
    }
}
