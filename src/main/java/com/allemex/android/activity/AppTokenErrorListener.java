/*
 * Error handler for the app login request that only logs. 401 and 403 are ignored, other status
 * codes are logged with their number, and a failure with no response or no body logs that the
 * server did not answer. It never changes the screen or the progress state of MainActivity.
 */
package com.allemex.android.activity;

import android.util.Log;

class AppTokenErrorListener implements com.android.volley.Response.ErrorListener
{
    final MainActivity activity;

    AppTokenErrorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError error) {
        // Volley leaves networkResponse null when there was no HTTP answer, such as on a timeout
        // or a lost connection; the else branch covers that case.
        final com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                // 401 and 403 are passed over silently, and any other code is only logged.
                case 401:
                case 403:
                    break;
                default: {
                    Log.e("WOW", "--  Error en onResponse callAppLogIn --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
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
