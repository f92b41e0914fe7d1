/*
 * Application subclass that keeps the process-wide session state in static fields shared by
 * activities and helpers such as SessionUtils. That state covers the token, user data, SIMs,
 * location, and the pending phone, PIN and code. It also owns the single Volley request queue and
 * the analytics tracker. onCreate stores the instance, then sets up Facebook, analytics and
 * reporting. getDefaultTracker, trackScreen and trackEvent depend on AnalyticsTrackers having been
 * initialized there.
 */
package com.allemex.android.app;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.allemex.android.model.ActivityType;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.model.UserDataFromServer;
import com.allemex.android.util.reporting.ReportingSetup;

public class App extends Application {
    /**
     * The request classes send this as the client-token header. It is null until loaded, and
     * logout sets it to "".
     */
    public static String clientToken = null;
    public static ActivityType currentActivityType = ActivityType.NONE;
    public static String countryCode;
    public static boolean firstRun;
    public static String installId = null;
    public static SimFromServer activeSim = null;
    public static SimFromServer pendingSim = null;
    public static SimFromServer selectedSim = null;
    public static Location lastLocation = null;
    public static GoogleApiClient locationClient;
    public static boolean locationEnabled = false;
    public static final String TAG = App.class.getSimpleName();
    private static App instance;
    public static GoogleApiClient plusClient;
    public static String pushToken;
    public static boolean tokenRefreshing = false;
    public static String userName;
    public static String userPhone;
    /**
     * Starts as an empty UserDataFromServer, and logout resets it to a new empty one. SessionUtils
     * still checks it for null.
     */
    public static UserDataFromServer userData = new UserDataFromServer();
    public static String pendingPhone = "";
    public static String pendingPin = "";
    public static String pendingCode = "";
    public static boolean active = true;
    private RequestQueue requestQueue;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every queued request gets the same tag, so the queue can address them as a group.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void trackScreen(String screenName) {
        Tracker t = getDefaultTracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Screen views are dispatched at once. Events from trackEvent wait for the library's
        // normal dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    public void trackEvent(String category, String action, String label) {
        Tracker t = getDefaultTracker();
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex support.
        android.support.multidex.MultiDex.install(this);
    }

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue does not depend on the
        // activity that first asked for it.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return this.requestQueue;
    }

    public synchronized Tracker getDefaultTracker() {
        return AnalyticsTrackers.getInstance().get(TrackerTarget.APP);
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        // This must come before the get call below and before any getDefaultTracker use, which
        // would otherwise throw IllegalStateException. A second initialize in the same process
        // also throws.
        AnalyticsTrackers.initialize(this);
        // Builds the APP tracker up front, so later tracking calls find it cached.
        AnalyticsTrackers.getInstance().get(TrackerTarget.APP);
        ReportingSetup.init(this);
    }
}
