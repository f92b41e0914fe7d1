/*
 * Enum naming the fields of a call record. toString is overridden, so each constant yields text
 * produced by the Base64 codec rather than its own name; code that needs the identifier should use
 * name().
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum CallRecordField {


    ID,
    NUMBER_A,
    NUMBER_B,
    PRICE,
    COST,
    START_DATE,
    CONNECTION_DATE,
    END_DATE,
    DURATION

    ;

    @Override
    public String toString() {

        // Each case builds a new String from Base64.encodeString with flag 0; the default branch
        // falls back to the enum name and is reached only by a constant that has no case.
        switch (this) {

            case ID:
                return new String(Base64.encodeString("", 0));
            case NUMBER_A:
                return new String(Base64.encodeString("", 0));
            case NUMBER_B:
                return new String(Base64.encodeString("", 0));
            case PRICE:
                return new String(Base64.encodeString("", 0));
            case COST:
                return new String(Base64.encodeString("", 0));
            case START_DATE:
                return new String(Base64.encodeString("", 0));
            case CONNECTION_DATE:
                return new String(Base64.encodeString("", 0));
            case END_DATE:
                return new String(Base64.encodeString("", 0));
            case DURATION:
                return new String(Base64.encodeString("", 0));
            default:
                return super.toString();
        }
    }

}
