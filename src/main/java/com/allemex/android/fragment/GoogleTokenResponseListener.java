/*
 * Receives the server's successful reply to the Google ID-token login; it replaces
 * fragment.handler with a Handler on the delivering thread and posts
 * SignupGoogleLoginSuccessRunnable with the response string, so the follow-up runs on a later
 * message-loop turn.
 */
package com.allemex.android.fragment;

import android.os.Handler;

/**
 * -- RESPONSE LISTENER --------------------------------------------------------------------------------------------
 */
class GoogleTokenResponseListener implements com.android.volley.Response.Listener<String> {
    final SignupFragment fragment;

    @Override
    public void onResponse(String s) {
        fragment.handler = new Handler();
        fragment.handler.post(new SignupGoogleLoginSuccessRunnable(this, s));
    }

    GoogleTokenResponseListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
