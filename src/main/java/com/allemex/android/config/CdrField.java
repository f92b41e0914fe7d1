/*
 * Gives the single CDR identifier constant its wire text, which each toString call builds from the
 * project's Base64 codec output.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum CdrField {

    ID_CDR;

    @Override
    public String toString() {
        switch (this) {
            case ID_CDR: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
