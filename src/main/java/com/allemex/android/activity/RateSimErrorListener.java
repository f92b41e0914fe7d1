/*
 * Volley error callback for the SIM-to-number rate request of RateDetailActivity. It picks an
 * alert, a logout or a toast from the HTTP status, and then ends the request's loading state on
 * the activity.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

/**
 * Same handling as RateDetailErrorListener: 400 shows wrong_phone_number, 410 logs out, and
 * anything else, or a missing response, shows the generic toast.
 */
class RateSimErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * The screen that supplies the strings and dialogs, and whose hideLoading is called when the
     * callback ends.
     */
    final RateDetailActivity activity;

    RateSimErrorListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A timeout or connection failure gives no networkResponse, and a response with no body is
        // handled the same way. statusCode is read only when both are present.
        if (error.networkResponse == null || error.networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callRateSimToNumberDetail --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showLongToast(this.activity, this.activity.getResources().getString(R.string.generic_error));
        } else {
            // For example, 400 shows the alert with an empty title. 404 matches no case, so it is
            // logged with its code and shows the toast.
            switch (error.networkResponse.statusCode) {
                case 400:
                    DialogUtils.showAlert(this.activity, "", this.activity.getResources().getString(R.string.wrong_phone_number));
                    break;
                case 410:
                    // No message is shown for this status, and hideLoading below still runs after
                    // the logout call.
                    SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callRateSimToNumberDetail --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + error.networkResponse.statusCode);
                    DialogUtils.showLongToast(this.activity, this.activity.getResources().getString(R.string.generic_error));
                    break;
            }
        }
        // Reached after every branch, so the loading indicator is always cleared.
        this.activity.hideLoading();
    }
}
