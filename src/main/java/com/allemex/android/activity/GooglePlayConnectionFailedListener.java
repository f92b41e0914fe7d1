package com.allemex.android.activity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection failures are ignored; a(...) does nothing.
 */
class GooglePlayConnectionFailedListener implements com.google.android.gms.common.api.r
{
    final MainActivity activity;

    GooglePlayConnectionFailedListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final ConnectionResult connectionResult) {
    }
}
