package com.allemex.android.fragment;

import android.view.View;

class LoginClickListener2 implements View.OnClickListener {
    final LoginFragment loginFragment;

    LoginClickListener2(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        this.loginFragment.signInWithGoogle();
    }
}
