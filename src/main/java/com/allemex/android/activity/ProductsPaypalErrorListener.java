/*
 * Handles a failed request for the PayPal product list. Unlike the top-up error listeners, it
 * shows no alert and does not hide progress. A 410 status logs the user out, and every other
 * failure, including no response, is only logged.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

class ProductsPaypalErrorListener implements Response.ErrorListener {
    final BuyCreditsActivity activity;

    ProductsPaypalErrorListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // No response or an empty body is logged and otherwise ignored. The product adapter is
        // left as it was.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callTopupProductsPaypal --");
            Log.e("WOW", "Error: No response from server");
            return;
        }
        switch (networkResponse.statusCode) {
            case 410:
                SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                return;
            default:
                Log.e("WOW", "--  Error en onResponse callTopupProductsPaypal --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                return;
        }
    }
}
