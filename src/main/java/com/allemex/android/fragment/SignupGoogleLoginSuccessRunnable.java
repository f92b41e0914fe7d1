/*
 * Completes a successful Google login: the token is saved to the user database and cached in
 * App.clientToken, the progress dialog is hidden, and PresentationActivity is started with true as
 * the last argument. The fragment must still be attached when this runs, because getActivity() is
 * called for each step.
 */
package com.allemex.android.fragment;

import android.content.Intent;

import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;

class SignupGoogleLoginSuccessRunnable implements Runnable {
    final GoogleTokenResponseListener responseListener;
    final String token;

    @Override
    public void run() {
        UserDatabase.saveUserToken(responseListener.fragment.getActivity(), token);
        App.clientToken = token;
        responseListener.fragment.showProgressDialog(false);
        responseListener.fragment.startActivityDelayed(responseListener.fragment.getActivity(),
                new Intent(responseListener.fragment.getActivity(), PresentationActivity.class),
                true);
    }

    SignupGoogleLoginSuccessRunnable(GoogleTokenResponseListener googleTokenResponseListener, String token) {
        this.responseListener = googleTokenResponseListener;
        this.token = token;
    }
}
