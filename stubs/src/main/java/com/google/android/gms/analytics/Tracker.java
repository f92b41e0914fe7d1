/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Collects hits; the stand-in drops them.
 */
public class Tracker {
    Tracker() {
    }

    /**
     * This stub ignores the name, while the library keeps it for the hits sent after it.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
