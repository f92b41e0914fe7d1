/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

/**
 * Entry point of the Google+ API. No Google account is signed in: there is no current person
 * and no account name.
 */
public final class Plus {
    public static final Api API = new Api();

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient client) {
            return null;
        }
    };

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient client) {
            return null;
        }

        // This does nothing, as no default account exists to clear.
        @Override
        public void clearDefaultAccount(GoogleApiClient client) {
        }
    };

    private Plus() {
    }
}
