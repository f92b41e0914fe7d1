/*
 * Volley error handler for RateChangeActivity's rates call. Unlike RateDetailErrorListener, it
 * shows alerts with a null title and stops progressView itself instead of calling a hide method.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

/**
 * Error handler for the rates request on RateChangeActivity. It logs out on 403 and 410; on any
 * other failure it shows the generic error and stops the loading indicator.
 */
class RateSimDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final RateChangeActivity activity;

    RateSimDetailErrorListener(RateChangeActivity rateChangeActivity) {
        this.activity = rateChangeActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // When error.networkResponse or its data is null, it logs and returns before the switch.
        if (error.networkResponse == null || error.networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callRatesDetail --");
            Log.e("WOW", "Error: No response from server");
            // A null title leaves the alert with only the generic message.
            DialogUtils.showAlert(this.activity, null, this.activity.getResources().getString(R.string.generic_error));
            // progressView is read straight from the activity, so it must be set before this
            // request can fail.
            this.activity.progressView.stop();
            return;
        }
        switch (error.networkResponse.statusCode) {
            case 403:
            // 403 and 410 both end the session.
            case 410:
                // Logout returns without stopping progressView, so the indicator is left as it
                // was.
                SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                return;
            default:
                Log.e("WOW", "--  Error en onResponse callRatesDetail --");
                Log.e("WOW", "No HTTP Response Code catch!: " + error.networkResponse.statusCode);
                // The same alert and stop as the no-response case, for example for a 500.
                DialogUtils.showAlert(this.activity, null, this.activity.getResources().getString(R.string.generic_error));
                this.activity.progressView.stop();
                return;
        }
    }
}
