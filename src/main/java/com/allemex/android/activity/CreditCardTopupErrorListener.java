/*
 * Handles a failed credit-card top-up request for BuyCreditsActivity by choosing, from the HTTP
 * status, between logging the user out and showing a generic payment error. Volley passes the
 * failure to onErrorResponse. Only a 410 status skips the alert and the progress hiding, because
 * logout finishes the activity.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class CreditCardTopupErrorListener implements Response.ErrorListener {
    final BuyCreditsActivity activity;

    CreditCardTopupErrorListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // A timeout or lost connection leaves networkResponse null, and some failures carry no
        // body. Both count as no answer from the server and get the same alert as an unhandled
        // status.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callTopupCreditCardTemporalCode --");
            Log.e("WOW", "Error: No response from server");
            // Every branch except 410 hides the progress indicator and then shows the alert.
            this.activity.hideProgress();
            DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.error_payment_title), this.activity.getResources().getString(R.string.error_payment_message));
            return;
        }
        switch (networkResponse.statusCode) {
            // HTTP 410 (Gone) ends the session. SessionUtils.logout clears the stored user and
            // restarts at MainActivity, so no alert is shown here.
            case 410:
                SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                return;
            default:
                Log.e("WOW", "--  Error en onResponse callTopupCreditCardTemporalCode --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                this.activity.hideProgress();
                DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.error_payment_title), this.activity.getResources().getString(R.string.error_payment_message));
                return;
        }
    }
}
