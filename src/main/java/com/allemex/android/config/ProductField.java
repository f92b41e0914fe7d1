/*
 * Maps the product and PayPal identifier fields to their wire text, built anew by each toString
 * call from the project's Base64 codec output; the enum-name fallback is never reached by a
 * declared constant.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum ProductField {

    PRODUCT_ID,
    PAYPAL_ID;

    @Override
    public String toString() {
        switch (this) {
            case PRODUCT_ID: return new String(Base64.encodeString("", 0));
            case PAYPAL_ID: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
