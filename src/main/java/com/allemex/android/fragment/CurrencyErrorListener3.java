package com.allemex.android.fragment;

import android.util.Log;

import org.apache.http.HttpStatus;

class CurrencyErrorListener3 implements com.android.volley.x {
    final FinishSignupFragment fragment;

    CurrencyErrorListener3(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.ad error) {
        com.android.volley.n networkResponse = error.a;
        if (networkResponse == null || networkResponse.b == null) {
            Log.e("WOW", "--  Error en onResponse callGetCurrency --");
            Log.e("WOW", "Error: No response from server");

            return;
        }

        //  Process response statusCode
        switch (networkResponse.a) {
            case HttpStatus.SC_UNAUTHORIZED:
            case HttpStatus.SC_FORBIDDEN:
                break;
            default:
                Log.e("WOW", "--  Error en onResponse callGetCurrency --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.a);
                break;
        }

        return;
    }
}
