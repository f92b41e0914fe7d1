/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * The outcome of a failed GoogleApiClient connection. The stand-in client never fails, so no
 * result is ever handed out; a result has no resolution.
 */
public final class ConnectionResult {
    public boolean hasResolution() {
        return false;
    }

    /**
     * This stub throws, whereas the library returns without doing anything when there is no
     * resolution.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution");
    }
}
