/*
 * Hands the PayPal product list body to a ProductsPaypalParseTask posted on a fresh Handler saved
 * in the activity. The adapter is therefore rebuilt after this Volley callback has returned.
 */
package com.allemex.android.activity;

import android.os.Handler;

import com.android.volley.Response;

class ProductsPaypalResponseListener implements Response.Listener<String> {
    final BuyCreditsActivity activity;

    ProductsPaypalResponseListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.handler = new Handler();
        this.activity.handler.post(new ProductsPaypalParseTask(this, response));
    }
}
