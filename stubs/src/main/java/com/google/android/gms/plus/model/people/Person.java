/*
 * Plain stand-in for Google Play services (not served at a usable version), written from the
 * app's calls. It behaves like a device where no Google account is signed in.
 */
package com.google.android.gms.plus.model.people;

/**
 * A Google+ profile. The stand-in never has one (Plus.PeopleApi.getCurrentPerson gives null).
 */
public interface Person {
    interface Image {
        String getUrl();
    }

    interface Name {
        String getGivenName();

        String getFamilyName();
    }

    String getDisplayName();

    Image getImage();

    Name getName();
}
