/*
 * Receives a successful email and password login response and posts its body, as the token, to a
 * new Handler stored on the fragment, so that SaveTokenRunnable runs it on a later pass.
 */
package com.allemex.android.fragment;

import android.os.Handler;

class PostLoginResponseListener implements com.android.volley.Response.Listener<String> {

    final LoginFragment fragment;

    PostLoginResponseListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        fragment.handler.post(new SaveTokenRunnable(this, response));
    }
}
