/*
 * Volley success listener for the currency list request: stores a new Handler in the fragment and
 * posts a CountryListParser carrying the response body to it.
 */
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

        fragment.handler.post(new CountryListParser(this, response));
    }
}
