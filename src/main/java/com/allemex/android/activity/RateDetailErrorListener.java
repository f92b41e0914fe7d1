/*
 * Volley error handler for the RateDetailActivity rate request. It sorts failures into no
 * response, rejected number (400), ended session (410) and everything else, and answers each with
 * a toast, an alert or a logout.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

/**
 * Error handler for the sim-to-number rate request. Every path ends by hiding the loading.
 */
class RateDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final RateDetailActivity activity;

    RateDetailErrorListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // With no response data, the user gets the generic error toast.
        if (error.networkResponse == null || error.networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callRateSimToNumberDetail --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showLongToast(this.activity, this.activity.getResources().getString(R.string.generic_error));
        } else {
            switch (error.networkResponse.statusCode) {
                // 400 means the number was rejected. Unlike RateSimDetailErrorListener, only 410 logs out
                // here and 403 falls to the default branch.
                case 400:
                    // The title is empty, so the alert shows only the wrong-number message.
                    DialogUtils.showAlert(this.activity, "", this.activity.getResources().getString(R.string.wrong_phone_number));
                    break;
                case 410:
                    // No message is shown before logout; hideLoading below still runs on the
                    // activity that is being logged out.
                    SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callRateSimToNumberDetail --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + error.networkResponse.statusCode);
                    // The default branch, for example a 500 or a 403, logs the code and shows the
                    // same generic toast as the no-response case.
                    DialogUtils.showLongToast(this.activity, this.activity.getResources().getString(R.string.generic_error));
                    break;
            }
        }
        // This runs after every branch, including the logout one.
        this.activity.hideLoading();
    }
}
