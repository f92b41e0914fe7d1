package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum SimLookupField {

    ID_SIM;

    @Override
    public String toString() {
        switch (this) {
            case ID_SIM: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
