package com.allemex.android.config;

import com.allemex.android.codec.Base642;

public enum ProductField {

    PRODUCT_ID,
    PAYPAL_ID;

    @Override
    public String toString() {
        switch (this) {
            case PRODUCT_ID: return new String(Base642.encodeString("", 0));
            case PAYPAL_ID: return new String(Base642.encodeString("", 0));
        }
        return super.toString();
    }

}
