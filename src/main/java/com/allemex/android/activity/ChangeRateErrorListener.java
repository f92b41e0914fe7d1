/*
 * Volley error callback for the rate-change request of RateChangeActivity. A failure with no
 * response or no body is only logged. Otherwise the HTTP status picks the reaction, and every path
 * ends by stopping the activity's progress view.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;

class ChangeRateErrorListener implements Response.ErrorListener {
    final com.allemex.android.activity.RateChangeActivity activity;

    ChangeRateErrorListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Volley leaves networkResponse null when no HTTP reply arrived, such as on a timeout, so
        // status handling is skipped.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callChangeRate --");
            Log.e("WOW", "Error: No response from server");
        } else {
            switch (networkResponse.statusCode) {
                // 409 shows the error_change_rate toast. 403 and 410 end the session, as in
                // RatesErrorListener.
                case 409:
                    com.allemex.android.alert.DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_change_rate));
                    break;
                case 403:
                    com.allemex.android.app.SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                case 410:
                    com.allemex.android.app.SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                // Any other status, e.g. 500, is only logged, and no message reaches the user.
                default:
                    Log.e("WOW", "--  Error en onResponse callChangeRate --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    break;
            }
        }
        // Placed after the branches so the progress view stops whichever case ran, including both
        // logout cases.
        activity.progressView.stop();
    }
}
