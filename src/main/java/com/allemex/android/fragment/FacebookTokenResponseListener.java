/*
 * Receives the server's successful reply to the Facebook token login, creates a Handler on the
 * delivering thread, stores it in fragment.handler and posts FacebookTokenSuccessRunnable with the
 * response body.
 */
package com.allemex.android.fragment;

import android.os.Handler;

class FacebookTokenResponseListener implements com.android.volley.Response.Listener<String> {
    final SignupFragment fragment;

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        fragment.handler.post(new FacebookTokenSuccessRunnable(this, response));
    }

    FacebookTokenResponseListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
