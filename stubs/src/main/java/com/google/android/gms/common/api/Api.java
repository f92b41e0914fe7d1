/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.common.api;

/**
 * An API a GoogleApiClient is built with (Plus.API, LocationServices.API).
 */
public final class Api {
}
