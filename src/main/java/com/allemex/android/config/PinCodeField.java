package com.allemex.android.config;

import com.allemex.android.codec.Base642;

public enum PinCodeField {

    PIN_CODE;

    @Override
    public String toString() {
        switch (this) {
            case PIN_CODE: return new String(Base642.encodeString("", 0));
        }
        return super.toString();
    }

}
