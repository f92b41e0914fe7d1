package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.ad;
import com.android.volley.n;
import com.android.volley.x;
import com.allemex.android.app.SessionUtils;

class CallVerifyErrorListener implements x {

    final VerificationFragment2 fragment;

    public CallVerifyErrorListener(VerificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ad error) {
        n response = error.a;
        if (response == null || response.b == null) {
            Log.e("WOW", "--  Error en onResponse callVerifySim --");
            Log.e("WOW", "Error: No response from server");
        } else {
            switch (response.a) {
                case 403:
                    break;
                case 410:
                    SessionUtils.handleExpiredSession(fragment.i(), fragment.i().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callVerifySim --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.a);
                    break;
            }
        }
        fragment.hideProgress();
    }
}
