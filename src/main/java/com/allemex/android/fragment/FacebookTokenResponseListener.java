package com.allemex.android.fragment;

import android.os.Handler;

class FacebookTokenResponseListener implements com.android.volley.Response.Listener<String> {
    final SignupFragment fragment;

    @Override
    public void onResponse(String s) {
        fragment.handler = new Handler();
        FacebookTokenSuccessRunnable loginSuccessRunnable = new FacebookTokenSuccessRunnable(this, s);
        fragment.handler.post(loginSuccessRunnable);
    }

    FacebookTokenResponseListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
