/*
 * Enum whose toString builds each constant's text by passing a literal through
 * Base64.encodeString. The result is turned into a String with the platform default charset.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum AddSimField {
    SIM, ICCID, IMSI, MCC, MNC, OPERATOR_NAME, PROMOTIONAL_CODE;

    @Override
    public String toString() {
        switch (this) {
            case SIM:
                return new String(Base64.encodeString("", 0));
            case ICCID:
                return new String(Base64.encodeString("", 0));
            case IMSI:
                return new String(Base64.encodeString("", 0));
            case MCC:
                return new String(Base64.encodeString("", 0));
            case MNC:
                return new String(Base64.encodeString("", 0));
            case OPERATOR_NAME:
                return new String(Base64.encodeString("", 0));
            case PROMOTIONAL_CODE:
                return new String(Base64.encodeString("", 0));
            default:
                // Every constant has its own case above, so this branch is not reached for the
                // current constants. name() is final and does not depend on this override, so use
                // it when the identifier itself is needed.
                return super.toString();
        }
    }
}
