/*
 * Success handler for a call rate request from ContactDetailActivity. A new Handler stored on the
 * activity runs RatesLoadTask, which is given this listener and the raw response.
 */
package com.allemex.android.activity;

import android.os.Handler;

import com.android.volley.Response;

/**
 * Hides the loading indicator and hands the reply to a RatesLoadTask.
 */
class CallRateSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;

    CallRateSuccessListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The loading indicator is removed first, before the reply is read.
        activity.hideLoading();
        // The task is posted instead of run directly, so it runs after this callback returns.
        activity.handler = new Handler();
        activity.handler.post(new RatesLoadTask(this, response));
    }
}
