package com.allemex.android.fragment;

import android.util.Log;

class CurrencyErrorListener2 implements com.android.volley.x {

    private final SignupEmailFragment fragment;

    CurrencyErrorListener2(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void a(com.android.volley.ad error) {
        com.android.volley.n response = error.a;

        if (response != null && response.b != null) {
            switch (response.a) {
                case 401:
                case 403:
                    break;
                default:
                    Log.e("WOW", "-- " + " Error en onResponse callGetCurrency " + "--");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.a);
                    break;
            }
        } else {
            Log.e("WOW", "-- " + " Error en onResponse callGetCurrency " + "--");
            Log.e("WOW", "Error: No response from server");
        }
    }
}
