/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** No Google account is signed in, so no token can be issued. */
    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        throw new GoogleAuthException("No Google account signed in");
    }
}
