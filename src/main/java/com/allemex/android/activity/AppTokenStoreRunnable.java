/*
 * Runnable posted by AppTokenResponseListener that takes the whole response string as the install
 * id. It saves the id, switches MainActivity to the welcome screen and then starts the profile
 * fetch.
 */
package com.allemex.android.activity;

import com.allemex.android.app.App;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.fragment.WelcomeFragment;

/**
 * Stores the response as the install id, then moves to the welcome screen.
 */
class AppTokenStoreRunnable implements Runnable
{
    final String response;
    final AppTokenResponseListener listener;

    AppTokenStoreRunnable(final AppTokenResponseListener listener, final String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // Saved in the database and in App before fetchProfile, so the fetch sees the new install
        // id.
        AppDatabase.saveAppValue(this.listener.activity, AppDatabase.appColumns[1], this.response);
        App.installId = this.response;
        // Progress is hidden before the fragment swap, and the profile fetch starts last, once the
        // welcome screen is in place.
        this.listener.activity.setProgressVisible(false);
        this.listener.activity.showFragment(new WelcomeFragment());
        this.listener.activity.fetchProfile();
    }
}
