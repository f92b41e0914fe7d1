/*
 * Process-wide holder of analytics trackers. A tracker is created on first request for its
 * TrackerTarget and cached after that. initialize must run once, before any getInstance call, and
 * App.onCreate does this. The APP tracker is a Google Analytics tracker built from the
 * R.xml.app_tracker configuration.
 */
package com.allemex.android.app;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.allemex.android.R;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {
    private static AnalyticsTrackers sInstance;
    private final Context mContext;
    private final Map<TrackerTarget, Tracker> mTrackers = new HashMap<>();

    public static synchronized AnalyticsTrackers getInstance() {
        AnalyticsTrackers analyticsTrackers;
        synchronized (AnalyticsTrackers.class) {
            if (sInstance == null) {
                // Calling getInstance before initialize fails at once with an exception instead of
                // returning null.
                throw new IllegalStateException("Call initialize() before getInstance()");
            }
            analyticsTrackers = sInstance;
        }
        return analyticsTrackers;
    }

    public static synchronized void initialize(Context context) {
        synchronized (AnalyticsTrackers.class) {
            if (sInstance != null) {
                // A second initialize would replace the instance and drop the cached trackers, so
                // it is rejected.
                throw new IllegalStateException("Extra call to initialize analytics trackers");
            }
            sInstance = new AnalyticsTrackers(context);
        }
    }

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.mContext = context.getApplicationContext();
    }

    public synchronized Tracker get(TrackerTarget target) {
        // Creation and caching happen under the instance lock, so concurrent callers share one
        // tracker per target.
        if (!this.mTrackers.containsKey(target)) {
            Tracker t;
            switch (target) {
                case APP:
                    t = GoogleAnalytics.getInstance(this.mContext).newTracker(R.xml.app_tracker);
                    this.mTrackers.put(target, t);
                    break;
                default:
                    // Only APP is handled. A new TrackerTarget value needs its own case here, or
                    // this line throws.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }
        return this.mTrackers.get(target);
    }
}
