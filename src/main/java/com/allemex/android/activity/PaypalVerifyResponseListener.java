/*
 * Passes the PayPal verification response to a PaypalVerifyParseTask posted on a new Handler kept
 * in the activity's handler field. Parsing is deferred until this Volley callback returns.
 */
package com.allemex.android.activity;

import android.os.Handler;

import com.android.volley.Response;

class PaypalVerifyResponseListener implements Response.Listener<String> {
    final BuyCreditsActivity activity;

    PaypalVerifyResponseListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.handler = new Handler();
        this.activity.handler.post(new PaypalVerifyParseTask(this, response));
    }
}
