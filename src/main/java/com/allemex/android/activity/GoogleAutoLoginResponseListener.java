/*
 * Success handler for the automatic Google login of MainActivity. The response string goes to
 * UserTokenStoreRunnable, which is given this listener and reaches the activity through it.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

class GoogleAutoLoginResponseListener implements Response.Listener<String> {
    final com.allemex.android.activity.MainActivity activity;

    GoogleAutoLoginResponseListener(com.allemex.android.activity.MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        // A fresh Handler binds to the delivering thread's looper. The token is stored in a posted
        // runnable, not inline.
        activity.handler = new android.os.Handler();
        UserTokenStoreRunnable runnable = new UserTokenStoreRunnable(this, response);
        activity.handler.post(runnable);
    }
}
