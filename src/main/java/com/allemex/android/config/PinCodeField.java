package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum PinCodeField {

    PIN_CODE;

    @Override
    public String toString() {
        switch (this) {
            case PIN_CODE: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
