/*
 * Volley error callback of the SIM list request. Unlike the SIM-selection listeners, only 410 ends
 * the session here; a 403 goes to the error view like any other status.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

/**
 * Failure of the SIM list: 410 logs out; any other status, or no response, hides the progress and
 * shows the error view with its retry button.
 */
class SimListErrorListener implements Response.ErrorListener {
    final SimInventoryActivity activity;

    SimListErrorListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Without a response or body the status is unknown, so the failure is logged as having no
        // response and handled like an unmatched status.
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                case 410:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    // return skips turning off the indicators and showing the error view.
                    return;
                default:
                    Log.e("WOW", "--  Error en onResponse callListSims --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callListSims --");
            Log.e("WOW", "Error: No response from server");
        }
        // Both the progress view and the refresh indicator are turned off before the error view
        // appears.
        activity.setProgressVisible(false);
        activity.refreshLayout.setRefreshing(false);
        // The error view carries the retry button, which calls reloadSims through
        // RefreshClickListener.
        activity.setErrorVisible(true);
    }
}
