package com.allemex.android.fragment;

import android.os.Handler;

class CountryResponseListener2 implements com.android.volley.Response.Listener<String> {
    final FinishSignupFragment fragment;

    CountryResponseListener2(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        fragment.handler.post(new FinishSignupCountryParseRunnable(this, response));
    }
}
