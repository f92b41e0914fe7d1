/*
 * Success handler for the rate change request of RateChangeActivity; it posts
 * RateChangeSuccessRunnable through a new Handler stored on the activity.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

class ChangeRateResponseListener implements Response.Listener<String> {
    final com.allemex.android.activity.RateChangeActivity activity;

    ChangeRateResponseListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onResponse(String response) {
        // The body is ignored. Any success response shows the confirmation through
        // RateChangeSuccessRunnable.
        activity.handler = new android.os.Handler();
        RateChangeSuccessRunnable runnable = new RateChangeSuccessRunnable(this);
        activity.handler.post(runnable);
    }
}
