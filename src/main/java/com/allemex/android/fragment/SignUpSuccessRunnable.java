/*
 * Stores the sign-up response body as the client token, both in UserDatabase and in
 * App.clientToken, sets the current activity type to FIRST_SIM and moves on to
 * VerificationFragment.
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.model.ActivityType;

class SignUpSuccessRunnable implements Runnable {

    private final SignUpSuccessListener signUpSuccessListener;

    private final String response;

    SignUpSuccessRunnable(SignUpSuccessListener signUpListener, String response) {
        signUpSuccessListener = signUpListener;
        this.response = response;
    }

    @Override
    public void run() {
        String clientToken = response;

        UserDatabase.saveUserToken(App.getInstance(), clientToken);

        App.clientToken = clientToken;
        App.currentActivityType = ActivityType.FIRST_SIM;
        // setSimData runs before the new fragment is created; showFragment is skipped when the
        // fragment is detached, because it casts getActivity(), but the token is still saved.
        VerificationFragment.setSimData(signUpSuccessListener.fragment.getFullPhoneNumber(), signUpSuccessListener.fragment.getPromoCode());
        if (signUpSuccessListener.fragment.isAdded())
            signUpSuccessListener.fragment.showFragment(new VerificationFragment());

    }
}
