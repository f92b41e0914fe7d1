/*
 * Each of the two constants overrides toString to return a new String made by Base64.encodeString
 * from its own fixed literal with flag 0, not the constant's declared name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum AmountField {
    SIM, AMOUNT;

    @Override
    public String toString() {
        switch (this) {
            case SIM:
                return new String(Base64.encodeString("", 0));
            case AMOUNT:
                return new String(Base64.encodeString("", 0));
            default:
                // Runs only for a constant added without its own case, which then prints its
                // declared name.
                return super.toString();
        }
    }
}
