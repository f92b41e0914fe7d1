/*
 * Ends PayPal verification for BuyCreditsActivity. When the server returned a body, it then shows
 * the recharged amount followed by the user's currency symbol.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.app.App;
import com.allemex.android.config.RechargeProductField;

import org.json.JSONException;
import org.json.JSONObject;

class PaypalVerifyParseTask implements Runnable {
    final PaypalVerifyResponseListener owner;
    final String paypalVerifyResponse;

    PaypalVerifyParseTask(PaypalVerifyResponseListener activityReference, String paypalVerifyResponse) {
        this.owner = activityReference;
        this.paypalVerifyResponse = paypalVerifyResponse;
    }

    public void run() {
        // Verification is ended first, so it stops even when the body is empty or cannot be
        // parsed.
        this.owner.activity.endPaypalVerification();
        if (!this.paypalVerifyResponse.isEmpty()) {
            try {
                // Reads the amount inside the recharge-product object as a long. An amount of 20
                // with symbol € shows "20€", and 12.5 would show as 12.
                this.owner.activity.showRechargedAmount(new JSONObject(this.paypalVerifyResponse).getJSONObject(RechargeProductField.RECHARGE_PRODUCT.toString()).getLong(RechargeProductField.AMOUNT.toString()) + App.userData.getCurrencySymbol());
            } catch (JSONException e) {
                // A missing field or malformed JSON is only logged. Nothing is shown to the user.
                Log.e("WOW", "--  Error en onResponse callTopupPaypalVerify --");
                Log.e("WOW", "Error: " + e.toString());
            }
        }
    }
}
