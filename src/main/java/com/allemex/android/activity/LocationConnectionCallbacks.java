/*
 * Connection callback for MainActivity's Google API client; on each connect it passes the activity
 * and App.locationClient to SessionUtils.updateLastLocation.
 */
package com.allemex.android.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Once the Google API client connects, the last known location is refreshed. Suspension is ignored
 * and nothing is retried.
 */
class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final com.allemex.android.activity.MainActivity activity;

    LocationConnectionCallbacks(com.allemex.android.activity.MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // App.locationClient is the same client that MainActivity builds and connects in onStart,
        // so this runs again after every reconnect.
        com.allemex.android.app.SessionUtils.updateLastLocation(activity, com.allemex.android.app.App.locationClient);
    }
}
