package com.allemex.android.config;

import com.allemex.android.codec.StringCodec;

public enum ProductField {

    PRODUCT_ID,
    PAYPAL_ID;

    @Override
    public String toString() {
        switch (this) {
            case PRODUCT_ID: return new String(StringCodec.decode("", 0));
            case PAYPAL_ID: return new String(StringCodec.decode("", 0));
        }
        return super.toString();
    }

}
