/*
 * Completes an email and password login. It saves the response body as the token in UserDatabase,
 * using the activity's base context, and in App.clientToken. It then starts PresentationActivity
 * at once and finishes the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;

import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;

class SaveTokenRunnable implements Runnable {

    final PostLoginResponseListener listener;
    final String token;

    SaveTokenRunnable(PostLoginResponseListener postLoginResponseListener, String token) {
        this.listener = postLoginResponseListener;
        this.token = token;
    }

    @Override
    public void run() {
        UserDatabase.saveUserToken(listener.fragment.getActivity().getBaseContext(), token);
        App.clientToken = token;
        listener.fragment.startActivity(new Intent(listener.fragment.getActivity(), PresentationActivity.class));
        listener.fragment.getActivity().finish();
    }
}
