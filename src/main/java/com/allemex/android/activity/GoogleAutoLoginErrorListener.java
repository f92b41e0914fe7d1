/*
 * Error handler for the automatic Google login request of MainActivity. It logs the failure, with
 * a marker for 404 and the status code for anything else, and always falls back to the welcome
 * screen. This leaves the user on WelcomeFragment rather than on a progress indicator.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.fragment.WelcomeFragment;

class GoogleAutoLoginErrorListener implements Response.ErrorListener {
    final com.allemex.android.activity.MainActivity activity;

    GoogleAutoLoginErrorListener(com.allemex.android.activity.MainActivity mactivity) {
        activity = mactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Volley leaves networkResponse null when there was no HTTP answer, such as on a timeout
        // or a lost connection.
        NetworkResponse networkResponse = volleyError.networkResponse;
        // With no response or no body, only a generic line is logged.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
            Log.e("WOW", "Error: No response from server");
        } else {
            // The status code only changes what is logged. 404 gets a short marker.
            switch (networkResponse.statusCode) {
                // The default case is written first, but 404 still reaches its own case; every
                // case ends with break, so their order does not matter.
                default:
                    Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    break;
                case 404:
                    Log.e("WOW", "-- 404 --");
                    break;
            }
        }
        // Every failure path ends here: progress hidden and WelcomeFragment shown again.
        activity.setProgressVisible(false);
        activity.showFragment(new WelcomeFragment());
    }
}
