/*
 * Tracks every request App's Volley queue handles in the current test. hostSetup clears the record
 * and adds a listener that stores each finished request. Pending requests are read by walking the
 * queue's current set. sentRequests joins the two lists, and awaitRequests polls the main looper
 * until nothing is pending, so assertions on the request count or on the screen come after the
 * answers.
 */
package com.allemex.android;

import android.os.Looper;

import com.allemex.android.app.App;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Robolectric tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Static and shared by all tests in the process; only hostSetup empties it, so it must run at
     * the start of every test.
     */
    private static final List<Request<?>> finished = new ArrayList<>();

    /**
     * Before each test: the Facebook SDK binds to a Play services action that no package answers
     * here; the requests that App's queue finishes are recorded.
     */
    public static void hostSetup() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        finished.clear();
        // A new listener is added on every call, so calling hostSetup twice in one test records
        // each request twice.
        App.getInstance().getRequestQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                finished.add(request);
            }
        });
    }

    /** Every request sent through App's queue in this test, answered or not. */
    public static List<Request<?>> sentRequests() {
        // Finished requests come first in finish order, then pending ones. A test that saves the
        // size as 'before' can then index the requests sent after that point.
        List<Request<?>> requests = new ArrayList<>(finished);
        requests.addAll(pendingRequests());
        return requests;
    }

    /** The requests in App's queue that have not had their answer delivered yet (cancelled ones never will). */
    public static List<Request<?>> pendingRequests() {
        final List<Request<?>> requests = new ArrayList<>();
        // The filter returns false, so nothing is cancelled. cancelAll is used here only to visit
        // every request the queue is currently tracking.
        App.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Requests that are already cancelled are left out, since no answer will ever be
                // delivered to them.
                if (!request.isCanceled()) requests.add(request);
                return false;
            }
        });
        return requests;
    }

    /** Runs the main looper until every queued request has been answered (here: has failed). */
    public static void awaitRequests() throws InterruptedException {
        // Waits at most 15 seconds, polling every 20 ms so Volley's background threads can finish
        // and post their answers.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The check comes after idle, so answers the network thread has posted to the main
            // looper are delivered before pending is judged empty.
            if (pendingRequests().isEmpty()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // On timeout, the message lists the requests still pending.
        throw new AssertionError("requests still pending: " + pendingRequests());
    }

    /** Runs the main looper a little: posted and delayed work up to ms milliseconds ahead. */
    public static void idleFor(long ms) {
        // Moves the looper clock forward, so delayed posts due within ms milliseconds also run,
        // unlike idle.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
