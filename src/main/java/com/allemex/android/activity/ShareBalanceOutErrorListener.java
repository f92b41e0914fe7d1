/*
 * Handles failures of the share-balance request by HTTP status, then always calls onNoConnection
 * on the activity. 400 alerts that the user does not exist, 402 shows the share error, and 403 and
 * 410 log the session out. Any other status, or a missing response, is logged and shown as a
 * generic error.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class ShareBalanceOutErrorListener implements Response.ErrorListener {
    final ShareBalanceOutActivity activity;

    ShareBalanceOutErrorListener(ShareBalanceOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        // A response whose body is null is treated as no response, so its status code is never
        // checked.
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                case 400:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.user_not_exist_invite_it));
                    break;
                case 402:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.error_share_balance));
                    break;
                case 403:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                case 410:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callSharedBalance --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callSharedBalance --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
        }
        // Runs after every branch, including the logout ones, so the activity's own reaction
        // follows each failure.
        activity.onNoConnection();
    }
}
