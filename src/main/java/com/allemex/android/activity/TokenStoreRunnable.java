package com.allemex.android.activity;

import android.content.Intent;

import com.allemex.android.database.UserDatabase;

class TokenStoreRunnable implements Runnable {
    final com.allemex.android.activity.TokenResponseListener listener;
    final String token;

    TokenStoreRunnable(com.allemex.android.activity.TokenResponseListener listener1, String s) {
        listener = listener1;
        token = s;
    }

    @Override
    public void run() {
        // Order: persist the token, then publish it to App.clientToken for later client-token
        // headers, then open PresentationActivity.
        UserDatabase.saveUserToken(listener.activity, token);
        com.allemex.android.app.App.clientToken = token;
        listener.activity.startActivityDelayed(listener.activity, new Intent(listener.activity, PresentationActivity.class), true);
    }
}
