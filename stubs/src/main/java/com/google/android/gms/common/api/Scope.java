/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.common.api;

/**
 * An OAuth scope asked for by a GoogleApiClient, e.g. "profile".
 */
public final class Scope {
    /**
     * The URI is not kept, unlike the library's Scope.
     */
    public Scope(String scopeUri) {
    }
}
