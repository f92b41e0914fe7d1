package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum PaymentField {

    PHONE_NUMBER,
    AMOUNT;

    @Override
    public String toString() {
        switch (this) {
            case PHONE_NUMBER: return new String(StringCodec.decode("", 0));
            case AMOUNT: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
