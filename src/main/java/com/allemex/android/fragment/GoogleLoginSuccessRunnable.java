/*
 * Completes a Google login. It saves the response body as the user's token in both UserDatabase
 * and App.clientToken, hides progress, and then starts PresentationActivity through
 * startActivityDelayed.
 */
package com.allemex.android.fragment;

import android.content.Intent;

import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;

class GoogleLoginSuccessRunnable implements Runnable {

    final GoogleLoginResponseListener listener;
    final String token;

    GoogleLoginSuccessRunnable(GoogleLoginResponseListener googleLoginResponseListener, String token) {
        this.listener = googleLoginResponseListener;
        this.token = token;
    }

    @Override
    public void run() {
        UserDatabase.saveUserToken(listener.fragment.getActivity(), token);
        App.clientToken = token;
        listener.fragment.showProgress(false);
        // true is passed as startActivityDelayed's finish argument.
        listener.fragment.startActivityDelayed(listener.fragment.getActivity(), new Intent(listener.fragment.getActivity(), PresentationActivity.class), true);
    }
}
