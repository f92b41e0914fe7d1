/*
 * Gives the SIM identifier field of a status request its wire text, built by each toString call
 * from the project's Base64 codec output.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum SimStatusField {

    ID_SIM;

    @Override
    public String toString() {
        switch (this) {
            case ID_SIM: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
