/*
 * Runs the success path after a Facebook login has produced a client token. It stores the token,
 * marks Facebook as the active login, hides the progress dialog, and then moves to
 * PresentationActivity while finishing the current activity. It reads the fragment through the
 * response listener, so the fragment must still be attached when the runnable executes.
 */
package com.allemex.android.fragment;

import android.content.Intent;

import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.util.FacebookPreferences;

class FacebookTokenSuccessRunnable implements Runnable {
    final FacebookTokenResponseListener responseListener;
    final String token;

    @Override
    public void run() {
        // The token is persisted before it is cached in App.clientToken. This way both the stored
        // copy and the in-memory copy are set before the next screen starts.
        UserDatabase.saveUserToken(responseListener.fragment.getActivity(),token);
        App.clientToken = token;

        FacebookPreferences facebookPreferences = new FacebookPreferences
                (responseListener.fragment.getActivity().getApplicationContext());
        // The flag is recorded before navigation so the next screen can already read it.
        facebookPreferences.setFacebookInUse(true);
        responseListener.fragment.showProgressDialog(false);
        // Passing true finishes the login activity after PresentationActivity starts, so back does
        // not return to the login screen.
        responseListener.fragment.startActivityDelayed(responseListener.fragment.getActivity(),
                new Intent(responseListener.fragment.getActivity(), PresentationActivity.class),
                true);
    }

    FacebookTokenSuccessRunnable(FacebookTokenResponseListener facebookTokenResponseListener, String token) {
        this.responseListener = facebookTokenResponseListener;
        this.token = token;
    }
}
