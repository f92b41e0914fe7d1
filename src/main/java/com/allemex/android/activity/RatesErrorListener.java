/*
 * Volley error callback for the rates-list request of RateChangeActivity. Unlike
 * ChangeRateErrorListener, it shows the generic_error alert both when no reply arrived and for any
 * status it does not handle. Only 403 and 410 end the session without an alert.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class RatesErrorListener implements Response.ErrorListener {
    final com.allemex.android.activity.RateChangeActivity activity;

    RatesErrorListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Volley leaves networkResponse null when no HTTP reply arrived, such as on a timeout or
        // with no connection.
        NetworkResponse networkResponse = volleyError.networkResponse;
        // A missing response or body is logged and the generic error shown.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callRatesDetail --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
        } else {
            switch (networkResponse.statusCode) {
                // 403 and 410 both end the session through SessionUtils.logout. Other codes are
                // logged and the generic error shown.
                case 403:
                    com.allemex.android.app.SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                case 410:
                    com.allemex.android.app.SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                // e.g. a 500 is logged with its code, then shown to the user as the generic error
                // alert.
                default:
                    Log.e("WOW", "--  Error en onResponse callRatesDetail --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
            }
        }
        // Reached on every path, as in ChangeRateErrorListener.
        activity.progressView.stop();
    }
}
