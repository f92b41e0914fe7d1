/*
 * Enum whose toString builds each field's text by running a literal through Base64.encodeString.
 * The result is converted with the platform default charset.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum OwnerAccountField {


    ID,
    BALANCE,
    OWNER,
    LOGIN,
    CURRENCY,
    CODE,
    SYMBOL

    ;

    @Override
    public String toString() {

        // Each constant has its own case. The default branch falls back to the enum name for any
        // constant without a case. name() is unaffected by this override.
        switch (this) {

            case ID:
                return new String(Base64.encodeString("", 0));
            case BALANCE:
                return new String(Base64.encodeString("", 0));
            case OWNER:
                return new String(Base64.encodeString("", 0));
            case LOGIN:
                return new String(Base64.encodeString("", 0));
            case CURRENCY:
                return new String(Base64.encodeString("", 0));
            case CODE:
                return new String(Base64.encodeString("", 0));
            case SYMBOL:
                return new String(Base64.encodeString("", 0));
            default:
                return super.toString();
        }
    }

}
