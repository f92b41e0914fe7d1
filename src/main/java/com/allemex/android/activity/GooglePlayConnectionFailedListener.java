/*
 * Serves as the GoogleApiClient connection-failure callback for MainActivity. The
 * ConnectionResult's error code and any resolution it offers go unused, so no retry or resolution
 * flow starts from here.
 */
package com.allemex.android.activity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection failures are ignored; onConnectionFailed does nothing.
 */
class GooglePlayConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
{
    final MainActivity activity;

    GooglePlayConnectionFailedListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
    }
}
