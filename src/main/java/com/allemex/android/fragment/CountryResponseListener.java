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
        fragment.handler = new Handler();
        CountryParseRunnable r = new CountryParseRunnable(this, response);
        fragment.handler.post(r);
    }
}
