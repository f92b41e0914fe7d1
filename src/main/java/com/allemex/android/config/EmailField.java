package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum EmailField {

    EMAIL;

    @Override
    public String toString() {
        switch (this) {
            case EMAIL: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
