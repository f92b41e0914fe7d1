/*
 * Handles failures of the currency request by logging them only. It never changes the fragment or
 * its views.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CurrencyErrorListener implements Response.ErrorListener {
    final RegisterEmailFragment fragment;
    CurrencyErrorListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // A response that has a body is switched on its HTTP status. No response or no body, as
        // with a timeout or no connection, is logged as no reply from the server.
        if(networkResponse!=null && networkResponse.data != null){
            switch (networkResponse.statusCode) {
                // 401 and 403 fall into an empty case, so nothing is logged or shown for them.
                case 401:
                case 403:
                    break;
                default:
                    Log.e("WOW","--  Error en onResponse callGetCurrency --");
                    Log.e("WOW","No HTTP Response Code catch!: "+networkResponse.statusCode);
                    break;
            }
        }else {
            Log.e("WOW","--  Error en onResponse callGetCurrency --");
            Log.e("WOW","Error: No response from server");
        }
    }
}
