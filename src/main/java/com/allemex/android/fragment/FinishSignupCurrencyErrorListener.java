/*
 * Handles failures of the currency request for FinishSignupFragment. It separates the case with no
 * server response from HTTP error codes, and logs all failures except 401 and 403. It never
 * changes the UI, so the spinner keeps whatever it had.
 */
package com.allemex.android.fragment;

import android.util.Log;

import org.apache.http.HttpStatus;

class FinishSignupCurrencyErrorListener implements com.android.volley.Response.ErrorListener {
    final FinishSignupFragment fragment;

    FinishSignupCurrencyErrorListener(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // Timeouts and connection failures reach here with no networkResponse, or with one that
        // has no body. Both cases are logged the same way.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callGetCurrency --");
            Log.e("WOW", "Error: No response from server");

            return;
        }

        //  Process response statusCode
        switch (networkResponse.statusCode) {
            // 401 and 403 fall through to an empty break, so these codes are neither logged nor
            // acted on here.
            case HttpStatus.SC_UNAUTHORIZED:
            case HttpStatus.SC_FORBIDDEN:
                break;
            default:
                // Every other status is logged with its code. For example, a 500 logs "No HTTP
                // Response Code catch!: 500".
                Log.e("WOW", "--  Error en onResponse callGetCurrency --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                break;
        }

        return;
    }
}
