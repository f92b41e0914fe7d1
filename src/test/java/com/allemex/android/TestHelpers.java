/*
 * Static helpers used by test classes in several areas. They drive the main looper and build home
 * activities with a section extra. They pause and resume App's Volley queue, forge failures and
 * responses, and read private UI state by reflection. TableProvider is a content provider for
 * tests that answers queries with fixed rows, one table per first path segment of the URI.
 */
package com.allemex.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.allemex.android.app.App;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of several areas. */
public final class TestHelpers {

    private TestHelpers() {
    }

    /**
     * Runs every task currently due on the main looper, without moving the clock forward.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A home activity as DefaultSimRunnable and the drawer start it: the FRAGMENT extra is the section. */
    public static <T extends AppCompatActivity> T startHome(Class<T> home, int section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), home).putExtra("FRAGMENT", section);
        // setup drives the activity through create, start, resume and visible; the idle afterwards
        // lets the section fragment attach.
        T activity = Robolectric.buildActivity(home, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Holds App's queue: the requests sent from now on stay unanswered, and keep the listeners
     * Volley drops once it has answered them, until releaseRequests. Their failure here cannot
     * overtake the steps a test takes meanwhile.
     */
    public static void holdRequests() {
        // Stops the queue's dispatcher threads. Requests added after this wait in the queue until
        // start is called.
        App.getInstance().getRequestQueue().stop();
    }

    public static void releaseRequests() {
        App.getInstance().getRequestQueue().start();
    }

    /** The failure a server answers with this status code (the body is not read). */
    public static VolleyError status(int code) {
        // Empty body, no headers and not-modified false; code under test can read the code from
        // the error's networkResponse, for example status(401).statusCode is 401.
        return new VolleyError(new NetworkResponse(code, new byte[0], Collections.<String, String>emptyMap(), false));
    }

    /** The app's package-private listener of the given class (under com.allemex.android), made for its owner. */
    @SuppressWarnings("unchecked")
    public static <T> T listener(String className, Class<?> ownerType, Object owner) throws Exception {
        // The name is relative to com.allemex.android, and nested classes use '$'.
        // getDeclaredConstructor matches the exact parameter type, so ownerType must be the
        // declared type, not a subclass.
        Constructor<?> constructor = Class.forName("com.allemex.android." + className).getDeclaredConstructor(ownerType);
        constructor.setAccessible(true);
        return (T) constructor.newInstance(owner);
    }

    /** The server's answer body, delivered to a request that has not been answered yet. */
    public static void deliver(Request<?> request, String body) throws Exception {
        // deliverResponse is looked up on StringRequest, so the request must be a StringRequest or
        // a subclass. An exception thrown by the listener comes back wrapped in
        // InvocationTargetException.
        Method deliver = StringRequest.class.getDeclaredMethod("deliverResponse", String.class);
        deliver.setAccessible(true);
        deliver.invoke(request, body);
    }

    /** The message of the latest alert dialog. */
    public static String dialogMessage() {
        // Throws NullPointerException when no dialog has been shown in this test.
        // android.R.id.message is the message view of an AlertDialog.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** The line rey's EditText shows under the field: its helper, or its error. */
    public static String supportText(com.rey.material.widget.EditText field) throws Exception {
        // Reads the library's private mSupportView, so the helper only works while that field
        // keeps this name.
        Field view = com.rey.material.widget.EditText.class.getDeclaredField("mSupportView");
        view.setAccessible(true);
        return String.valueOf(((TextView) view.get(field)).getText());
    }

    /** Whether any log line of this test contains the text. */
    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items whose message is null are skipped, and the match is a plain substring
            // test.
            if (item.msg != null && item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * Test provider for an authority Robolectric does not serve (CallLog, ContactsContract): each
     * first path segment ("calls", "data", "phone_lookup") answers every query with its rows.
     */
    public static class TableProvider extends ContentProvider {

        /**
         * Column names per first path segment; a segment counts as known only once table has been
         * called for it.
         */
        private final Map<String, String[]> columns = new HashMap<>();
        private final Map<String, List<Object[]>> rows = new HashMap<>();

        /** Registers a new provider for the authority with the content resolver. */
        public static TableProvider register(String authority) {
            TableProvider provider = new TableProvider();
            ShadowContentResolver.registerProviderInternal(authority, provider);
            return provider;
        }

        public TableProvider table(String segment, String... columnNames) {
            columns.put(segment, columnNames);
            // Calling table again for a segment replaces its columns and empties its rows.
            rows.put(segment, new ArrayList<Object[]>());
            return this;
        }

        public TableProvider row(String segment, Object... values) {
            // A segment must get table before row, or get returns null and this throws
            // NullPointerException.
            rows.get(segment).add(values);
            return this;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection, arguments and sort order are all ignored: every query on a
            // segment returns all its rows in the order added. A URI with no path segment throws
            // IndexOutOfBoundsException.
            String segment = uri.getPathSegments().get(0);
            if (!columns.containsKey(segment)) return null;
            MatrixCursor cursor = new MatrixCursor(columns.get(segment));
            // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from
            // the table's column count.
            for (Object[] row : rows.get(segment)) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write and type methods do nothing, so tests can only read from this provider.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
