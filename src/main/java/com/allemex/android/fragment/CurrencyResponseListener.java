package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class CurrencyResponseListener implements Response.Listener<String> {
    final RegisterEmailFragment fragment;
    CurrencyResponseListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        CurrencyParseRunnable r = new CurrencyParseRunnable(this, response);
        fragment.handler.post(r);
    }
}
