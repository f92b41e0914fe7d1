/*
 * Maps the form-encoded and JSON content types to their wire text, built anew by each toString
 * call from the project's Base64 codec output; the enum-name fallback is never reached by a
 * declared constant.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum  ContentType {

    FORM_URLENCODED,
    JSON;

    @Override
    public String toString() {
        switch (this) {
            case FORM_URLENCODED: return new String(Base64.encodeString("", 0));
            case JSON: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
