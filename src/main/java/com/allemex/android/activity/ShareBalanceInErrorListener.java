/*
 * Handles failures of the ask-balance request by HTTP status. 400 shows a toast that the user does
 * not exist, 403 and 410 log the session out, and any other status is only logged. When there is
 * no response or no body, the failure is only logged, so the user sees nothing.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class ShareBalanceInErrorListener implements Response.ErrorListener {
    final ShareBalanceInActivity activity;

    ShareBalanceInErrorListener(ShareBalanceInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        // A response with a status code but null data falls into the no-response branch, not the
        // status switch.
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                case 400:
                    DialogUtils.showLongToast(activity.getApplicationContext(), activity.getResources().getString(R.string.user_not_exist_invite_it));
                    break;
                case 403:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                case 410:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callGiveMeSharedBalance --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callGiveMeSharedBalance --");
            Log.e("WOW", "Error: No response from server");
        }
    }
}
