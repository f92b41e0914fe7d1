package com.allemex.android.activity;

import android.util.Log;

class LoginErrorListener implements com.android.volley.x
{
    final MainActivity activity;

    LoginErrorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final com.android.volley.ad error) {
        final com.android.volley.n response = error.a;
        if (response != null && response.b != null) {
            switch (response.a) {
                // 401 and 403 are passed over silently, and any other code is only logged.
                case 401:
                case 403:
                    break;
                default: {
                    Log.e("WOW", "--  Error en onResponse callAppLogIn --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.a);
                    break;
                }
            }
        }
        else {
            Log.e("WOW", "--  Error en onResponse callAppLogIn --");
            Log.e("WOW", "Error: No response from server");
        }
    }
}
