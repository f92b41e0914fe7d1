/*
 * Names the HTTP headers sent with requests: two token headers, two more token headers,
 * authorization, content type and the two location coordinates. Each toString call builds a new
 * String from the project's Base64 codec output instead of returning the constant's name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum HeaderName {

    CALLUPP_CLIENT_TOKEN,
    CALLUPP_APP_TOKEN,
    GOOGLE_TOKEN,
    FACEBOOK_TOKEN,
    AUTHORIZATION,
    CONTENT_TYPE,
    LATITUDE,
    LONGITUDE;

    @Override
    public String toString() {
        switch (this) {
            case CALLUPP_CLIENT_TOKEN: return new String(Base64.encodeString("", 0));
            case CALLUPP_APP_TOKEN: return new String(Base64.encodeString("", 0));
            case GOOGLE_TOKEN: return new String(Base64.encodeString("", 0));
            case FACEBOOK_TOKEN: return new String(Base64.encodeString("", 0));
            case AUTHORIZATION: return new String(Base64.encodeString("", 0));
            case CONTENT_TYPE: return new String(Base64.encodeString("", 0));
            case LATITUDE: return new String(Base64.encodeString("", 0));
            case LONGITUDE: return new String(Base64.encodeString("", 0));
        }
        // Every declared constant has a case above, so this enum-name fallback is unreachable for
        // them and only satisfies the compiler's need for a return.
        return super.toString();
    }

}
