/*
 * Handles a failed PIN top-up for BuyCreditsActivity. A 403 or 404 status marks the PIN field
 * invalid, and 410 logs the user out. Any other status, or a missing response, hides progress and
 * shows the generic payment error alert.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class TopupPinErrorListener implements Response.ErrorListener {
    final BuyCreditsActivity activity;

    TopupPinErrorListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // No network response (as on a timeout or lost connection), or a response with no body, is
        // treated the same as an unhandled status.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callTopupPin --");
            Log.e("WOW", "Error: No response from server");
            this.activity.hideProgress();
            DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.error_payment_title), this.activity.getResources().getString(R.string.error_payment_message));
            return;
        }
        switch (networkResponse.statusCode) {
            // Both 403 and 404 are reported as an invalid PIN on the input field itself, with no
            // dialog.
            case 403:
            case 404:
                this.activity.hideProgress();
                this.activity.pinInput.setError(this.activity.getResources().getString(R.string.pin_buy_credit_invalid));
                return;
            // HTTP 410 (Gone) ends the session. Logout finishes the activity, so the progress
            // indicator is not hidden here.
            case 410:
                SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                return;
            default:
                Log.e("WOW", "--  Error en onResponse callTopupPin --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                this.activity.hideProgress();
                DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.error_payment_title), this.activity.getResources().getString(R.string.error_payment_message));
                return;
        }
    }
}
