/*
 * Volley error callback for MainActivity's country request. It only logs: it shows nothing to the
 * user and changes no state.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CountryErrorListener implements Response.ErrorListener {
    final com.allemex.android.activity.MainActivity activity;

    CountryErrorListener(com.allemex.android.activity.MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // A missing response or body is logged apart from unknown status codes, so the two cases
        // can be told apart in the log.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callGetCountry --");
            Log.e("WOW", "Error: No response from server");
        } else {
            switch (networkResponse.statusCode) {
                // 401 and 403 fall through to a bare break and are silently ignored. Any other
                // code, e.g. 500, is logged with its number.
                case 401:
                case 403:
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callGetCountry --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    break;
            }
        }
    }
}
