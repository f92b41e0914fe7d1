/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
