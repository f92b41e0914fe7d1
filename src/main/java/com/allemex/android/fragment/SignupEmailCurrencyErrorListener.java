package com.allemex.android.fragment;

import android.util.Log;

class SignupEmailCurrencyErrorListener implements com.android.volley.Response.ErrorListener {

    private final SignupEmailFragment fragment;

    SignupEmailCurrencyErrorListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;

        if (response != null && response.data != null) {
            switch (response.statusCode) {
                case 401:
                case 403:
                    break;
                default:
                    Log.e("WOW", "-- " + " Error en onResponse callGetCurrency " + "--");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    break;
            }
        } else {
            Log.e("WOW", "-- " + " Error en onResponse callGetCurrency " + "--");
            Log.e("WOW", "Error: No response from server");
        }
    }
}
