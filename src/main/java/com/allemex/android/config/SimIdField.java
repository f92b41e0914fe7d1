package com.allemex.android.config;

import com.allemex.android.codec.Base64;

/**
 * ID_SIM and LANGUAGE_CODE each print as a new String made by Base64.encodeString from a fixed
 * literal with flag 0. A constant without a case prints its declared name.
 */
public enum SimIdField {
    ID_SIM, LANGUAGE_CODE;

    @Override
    public String toString() {
        switch (this) {
            case ID_SIM:
                return new String(Base64.encodeString("", 0));
            case LANGUAGE_CODE:
                return new String(Base64.encodeString("", 0));
            default:
                return super.toString();
        }
    }
}
