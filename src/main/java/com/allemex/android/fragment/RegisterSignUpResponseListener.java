package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class RegisterSignUpResponseListener implements Response.Listener<String> {
    final RegisterEmailFragment fragment;
    RegisterSignUpResponseListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        RegisterSignUpSuccessRunnable r = new RegisterSignUpSuccessRunnable(this, response);
        fragment.handler.post(r);
    }
}
