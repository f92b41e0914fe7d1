/*
 * Enum naming the fields of a notification. toString is overridden, so each constant yields text
 * from the Base64 codec rather than its own name; use name() for the identifier.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum NotificationField {


    ID,
    CLIENT_ID,
    SUMMARY,
    DESCRIPTION,
    ACTION_HANDLER,
    URL,
    CREATION_DATE,
    READING_DATE

    ;

    @Override
    public String toString() {

        // Every case wraps Base64.encodeString with flag 0 in a new String; default returns the
        // enum name for any constant without a case.
        switch (this) {

            case ID:
                return new String(Base64.encodeString("", 0));
            case CLIENT_ID:
                return new String(Base64.encodeString("", 0));
            case SUMMARY:
                return new String(Base64.encodeString("", 0));
            case DESCRIPTION:
                return new String(Base64.encodeString("", 0));
            case ACTION_HANDLER:
                return new String(Base64.encodeString("", 0));
            case URL:
                return new String(Base64.encodeString("", 0));
            case CREATION_DATE:
                return new String(Base64.encodeString("", 0));
            case READING_DATE:
                return new String(Base64.encodeString("", 0));
            default:
                return super.toString();
        }
    }

}
