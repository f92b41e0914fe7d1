/*
 * Enum naming the fields of a SIM record, from identifiers and network codes to validation state
 * and date. toString is overridden, so each constant gives text produced by the Base64 codec
 * instead of its own name; code that needs the identifier should call name().
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum SimField3 {


    ID,
    NUMBER,
    VALIDATED,
    BLOCKED,
    ICCID,
    IMSI,
    MSISDN,
    OPERATOR_NAME,
    MCC,
    MNC,
    VALIDATION_DATE

    ;

    @Override
    public String toString() {

        // Each case wraps Base64.encodeString with flag 0 in a new String; the default branch
        // returns the enum name and is reached only by a constant that has no case.
        switch (this) {

            case ID:
                return new String(Base64.encodeString("", 0));
            case NUMBER:
                return new String(Base64.encodeString("", 0));
            case VALIDATED:
                return new String(Base64.encodeString("", 0));
            case BLOCKED:
                return new String(Base64.encodeString("", 0));
            case ICCID:
                return new String(Base64.encodeString("", 0));
            case IMSI:
                return new String(Base64.encodeString("", 0));
            case MSISDN:
                return new String(Base64.encodeString("", 0));
            case OPERATOR_NAME:
                return new String(Base64.encodeString("", 0));
            case MCC:
                return new String(Base64.encodeString("", 0));
            case MNC:
                return new String(Base64.encodeString("", 0));
            case VALIDATION_DATE:
                return new String(Base64.encodeString("", 0));

            default:
                return super.toString();
        }
    }

}
