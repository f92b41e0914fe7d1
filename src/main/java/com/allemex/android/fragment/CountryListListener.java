package com.allemex.android.fragment;

import android.os.Handler;

class CountryListListener implements com.android.volley.Response.Listener<String> {

    final SignupEmailFragment fragment;

    CountryListListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();

        final CountryListParser runnable = new CountryListParser(this, response);
        fragment.handler.post(runnable);
    }
}
