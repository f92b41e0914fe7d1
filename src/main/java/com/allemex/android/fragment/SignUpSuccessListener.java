/*
 * Volley success listener for the sign-up request: replaces the fragment's shared handler with a
 * new one and posts a SignUpSuccessRunnable with the response body.
 */
package com.allemex.android.fragment;

import android.os.Handler;

class SignUpSuccessListener implements com.android.volley.Response.Listener<String> {

    final SignupEmailFragment fragment;

    SignUpSuccessListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();

        final Runnable runnable = new SignUpSuccessRunnable(this, response);
        fragment.handler.post(runnable);
    }
}
