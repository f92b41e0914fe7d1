package com.allemex.android.calls;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test provider for an authority Robolectric does not serve (CallLog, ContactsContract): each
 * first path segment ("calls", "data", "phone_lookup") answers every query with its rows.
 */
public class TableProvider extends ContentProvider {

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
        rows.put(segment, new ArrayList<Object[]>());
        return this;
    }

    public TableProvider row(String segment, Object... values) {
        rows.get(segment).add(values);
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String segment = uri.getPathSegments().get(0);
        if (!columns.containsKey(segment)) return null;
        MatrixCursor cursor = new MatrixCursor(columns.get(segment));
        for (Object[] row : rows.get(segment)) cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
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
