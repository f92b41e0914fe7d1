/*
 * Receives the raw response of the currency request and defers its parsing to a
 * FinishSignupCountryParseRunnable posted on a Handler.
 */
package com.allemex.android.fragment;

import android.os.Handler;

class FinishSignupCountryResponseListener implements com.android.volley.Response.Listener<String> {
    final FinishSignupFragment fragment;

    FinishSignupCountryResponseListener(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // A new Handler is created on each response and bound to the thread delivering it. It
        // replaces any handler the fragment held before.
        fragment.handler = new Handler();
        fragment.handler.post(new FinishSignupCountryParseRunnable(this, response));
    }
}
