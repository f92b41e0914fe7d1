/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Analytics entry point. Hits are not sent anywhere.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId names the tracker's XML settings; the stand-in needs none of them. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /**
     * Empty, whereas the library sends any queued hits at once; nothing is queued here.
     */
    public void dispatchLocalHits() {
    }
}
