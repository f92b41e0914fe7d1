package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.model.ActivityType;

class RegisterSignUpSuccessRunnable implements Runnable {
    final RegisterSignUpResponseListener listener;
    final String responseBody;

    RegisterSignUpSuccessRunnable(RegisterSignUpResponseListener currencyResponseListener, String response) {
        listener = currencyResponseListener;
        responseBody = response;
    }

    @Override
    public void run() {
        UserDatabase.saveUserToken(App.getInstance(), responseBody);
        App.clientToken = responseBody;
        App.currentActivityType = ActivityType.FIRST_SIM;

        VerificationFragment.setSimData(listener.fragment.getPhoneNumber(),listener.fragment.getPromoCode());
        if (listener.fragment.isAdded())
            listener.fragment.showFragment(new VerificationFragment());
    }
}
