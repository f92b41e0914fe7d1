package com.allemex.android.config;

import com.allemex.android.codec.Base64;

/**
 * Each of the three constants NUMBER_A, NUMBER_B and NUMBER_C prints as a new String made by
 * Base64.encodeString from its own fixed literal with flag 0, not as its name.
 */
public enum NumberField {
    NUMBER_A, NUMBER_B, NUMBER_C;

    @Override
    public String toString() {
        switch (this) {
            case NUMBER_A:
                return new String(Base64.encodeString("", 0));
            case NUMBER_B:
                return new String(Base64.encodeString("", 0));
            case NUMBER_C:
                return new String(Base64.encodeString("", 0));
            // Covers only constants added without a case; they fall back to their declared name.
            default:
                return super.toString();
        }
    }
}
