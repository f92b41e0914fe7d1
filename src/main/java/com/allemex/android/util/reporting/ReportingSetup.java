/*
 * Holds the session tags for reporting in one static, insertion-ordered set that all callers
 * share. The public methods only add to that set, clear it, or write debug log lines. init and
 * setUser keep no state: setUser logs a fixed line and never writes the login to the log.
 */
package com.allemex.android.util.reporting;

import android.util.Log;

import com.allemex.android.app.App;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Crash and usage reporting setup: which user is signed in and the tags that describe the session
 * (client type, country). No reporting service is linked into this build, so the tags are kept
 * here and logged only.
 */
public class ReportingSetup {
    private static final String TAG = "ReportingSetup";
    /**
     * LinkedHashSet keeps tags in the order they were first added, so the logged list reads, for
     * example, "[PREPAID, ES]" and a repeated tag keeps its first place.
     */
    private static final Set<String> tags = new LinkedHashSet<>();

    /**
     * Called once from App.onCreate.
     */
    public static void init(App app) {
        Log.d(TAG, "Reporting set up for " + app.getPackageName());
    }

    /**
     * synchronized like the other setters so calls from different threads are ordered; the login
     * itself is neither stored nor logged.
     */
    public static synchronized void setUser(CharSequence login) {
        Log.d(TAG, "User set");
    }

    /**
     * Null or empty tags are skipped; a tag added twice is kept once.
     */
    public static synchronized void addTag(String tag) {
        if (tag != null && !tag.isEmpty()) {
            tags.add(tag);
            // Logs the whole set after each new tag, so the last line always shows every tag
            // currently held.
            Log.d(TAG, "Tags: " + tags);
        }
    }

    /**
     * Forgets the tags, on logout.
     */
    public static synchronized void reset() {
        tags.clear();
        Log.d(TAG, "Reset");
    }
}
