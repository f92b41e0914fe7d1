/*
 * On a successful SIM rate-detail response, creates a fresh Handler on the calling thread and
 * stores it in RateChangeActivity.handler. It then posts a RateSimDetailRunnable carrying the
 * body.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

class RateSimDetailListener implements Response.Listener<String> {
    final com.allemex.android.activity.RateChangeActivity activity;

    RateSimDetailListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onResponse(String response) {
        activity.handler = new android.os.Handler();
        RateSimDetailRunnable runnable = new RateSimDetailRunnable(this, response);
        activity.handler.post(runnable);
    }
}
