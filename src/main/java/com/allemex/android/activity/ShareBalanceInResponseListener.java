/*
 * On a successful ask-balance response, ignores the body and posts a success toast through a new
 * Handler stored on the activity.
 */
package com.allemex.android.activity;

import android.os.Handler;

import com.android.volley.Response;

class ShareBalanceInResponseListener implements Response.Listener<String> {

    final ShareBalanceInActivity activity;

    ShareBalanceInResponseListener(ShareBalanceInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // new Handler() binds to the looper of the calling thread, so the posted toast runs on
        // that thread.
        activity.handler = new Handler();
        Runnable mMyRunnable = new ShareBalanceInToastRunnable(this);
        activity.handler.post(mMyRunnable);
    }

}
