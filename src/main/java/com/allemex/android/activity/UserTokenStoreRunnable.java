/*
 * Runnable built by the Google auto-login response listener with the token that the response
 * carried. When run, it stores and publishes the token and moves on to the presentation screen.
 */
package com.allemex.android.activity;

import android.content.Intent;

import com.allemex.android.database.UserDatabase;

class UserTokenStoreRunnable implements Runnable {
    /**
     * Only listener.activity is used, both as the context for the database and as the screen that
     * starts the next one.
     */
    final com.allemex.android.activity.GoogleAutoLoginResponseListener listener;
    final String token;

    UserTokenStoreRunnable(com.allemex.android.activity.GoogleAutoLoginResponseListener listener1, String s) {
        listener = listener1;
        token = s;
    }

    @Override
    public void run() {
        // Order: persist the token, then publish it to App.clientToken for later client-token
        // headers, then open PresentationActivity.
        UserDatabase.saveUserToken(listener.activity, token);
        com.allemex.android.app.App.clientToken = token;
        // true is passed as the last argument here, whereas SimInfoListener passes false.
        listener.activity.startActivityDelayed(listener.activity, new Intent(listener.activity, PresentationActivity.class), true);
    }
}
