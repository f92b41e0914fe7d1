/*
 * Success handler for the app token request. It hands the response body to AppTokenStoreRunnable
 * through a new Handler kept on MainActivity, so storing the token and changing the screen run
 * after this callback returns.
 */
package com.allemex.android.activity;

import android.os.Handler;

class AppTokenResponseListener implements com.android.volley.Response.Listener<String>
{
    final MainActivity activity;

    AppTokenResponseListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        // A new Handler binds to the calling thread's looper, so the work runs later on that same
        // thread.
        this.activity.handler = new Handler();
        this.activity.handler.post(new AppTokenStoreRunnable(this, s));
    }
}
