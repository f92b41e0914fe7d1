/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    /** The e-mail of the signed-in account, or null when there is none. */
    String getAccountName(GoogleApiClient client);

    void clearDefaultAccount(GoogleApiClient client);
}
