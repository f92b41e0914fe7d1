/*
 * Builds an HTTP Basic authorization value by joining the username and password with a colon and
 * Base64-encoding the result.
 */
package com.allemex.android.config;

import android.util.Base64;

public class BasicAuthHeader {

    public static String buildBasicAuth(String username, String password) {
        String auth = username + ":" + password;
        // NO_WRAP keeps the encoded text on one line, as a header value needs; getBytes uses the
        // platform default charset.
        String encodedAuth = new String(Base64.encode(auth.getBytes(), Base64.NO_WRAP));
        return "Basic " + encodedAuth;
    }

}
