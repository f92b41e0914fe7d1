/*
 * Replaces the application under tests so each test gets a fresh App. Before App's startup runs,
 * it clears the static trackers instance by reflection.
 */
package com.allemex.android;

import com.allemex.android.app.AnalyticsTrackers;
import com.allemex.android.app.App;

import java.lang.reflect.Field;

/**
 * The application under Robolectric, which creates one App per test in the same process: the
 * analytics trackers, which App may initialize only once, are dropped before each start.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            // The reflection depends on the private field name sInstance; if it is renamed, the
            // start fails with IllegalStateException.
            Field instance = AnalyticsTrackers.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            // A null target is used because the field is static.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The reset must come before super.onCreate, which then creates the trackers again.
        super.onCreate();
    }
}
