package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum  ContentType {

    FORM_URLENCODED,
    JSON;

    @Override
    public String toString() {
        switch (this) {
            case FORM_URLENCODED: return new String(StringCodec.decode("", 0));
            case JSON: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
