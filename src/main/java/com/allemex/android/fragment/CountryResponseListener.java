/*
 * Receives the currency response body and defers parsing to a CountryParseRunnable posted on a new
 * Handler, which it also stores on the fragment.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class CountryResponseListener implements Response.Listener<String> {
    final RegisterEmailFragment fragment;
    CountryResponseListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onResponse(String response) {
        // A Handler created with no arguments binds to the calling thread's looper, so the parse
        // runs on this thread after onResponse returns.
        fragment.handler = new Handler();
        fragment.handler.post(new CountryParseRunnable(this, response));
    }
}
