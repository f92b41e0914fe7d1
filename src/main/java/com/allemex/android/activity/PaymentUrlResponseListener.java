/*
 * Takes the payment URL body from Volley and posts an OpenPaymentUrlTask to a new Handler stored
 * on the activity. The URL is then handled after this callback returns, on the thread that
 * delivered it.
 */
package com.allemex.android.activity;

import android.os.Handler;

import com.android.volley.Response;

class PaymentUrlResponseListener implements Response.Listener<String> {
    final BuyCreditsActivity activity;

    PaymentUrlResponseListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String paymentUrl) {
        this.activity.handler = new Handler();
        this.activity.handler.post(new OpenPaymentUrlTask(this, paymentUrl));
    }
}
