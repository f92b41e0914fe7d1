/*
 * On a successful recovery request it ignores the response body and posts an EmailSentRunnable to
 * a new Handler that is stored in the shared fragment.handler field.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class PasswordRecoverySuccessListener implements Response.Listener<String> {
    final PasswordRecoveryFragment fragment;

    PasswordRecoverySuccessListener(PasswordRecoveryFragment context) {
        this.fragment = context;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        EmailSentRunnable emailSentRunnable = new EmailSentRunnable(this);
        fragment.handler.post(emailSentRunnable);
    }
}
