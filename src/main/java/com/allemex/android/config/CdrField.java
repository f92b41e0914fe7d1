package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum CdrField {

    ID_CDR;

    @Override
    public String toString() {
        switch (this) {
            case ID_CDR: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
