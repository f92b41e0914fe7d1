/*
 * Gives the single email field constant its wire text, which each toString call builds from the
 * project's Base64 codec output.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum EmailField {

    EMAIL;

    @Override
    public String toString() {
        switch (this) {
            case EMAIL: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
