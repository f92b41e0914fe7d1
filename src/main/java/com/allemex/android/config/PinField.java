package com.allemex.android.config;

import com.allemex.android.codec.Base64;

/**
 * toString on SIM and PIN returns a new String made by Base64.encodeString from a distinct
 * non-empty literal with flag 0, in place of the constant name.
 */
public enum PinField {
    SIM, PIN;

    @Override
    public String toString() {
        switch (this) {
            case SIM:
                return new String(Base64.encodeString("c2lt", 0));
            case PIN:
                return new String(Base64.encodeString("cGlu", 0));
            default:
                return super.toString();
        }
    }
}
