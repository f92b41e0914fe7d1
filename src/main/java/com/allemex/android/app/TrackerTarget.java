/*
 * Names the analytics trackers that AnalyticsTrackers can build. APP is the only one.
 */
package com.allemex.android.app;

public enum TrackerTarget {
    APP
}
