/*
 * Maps the phone number and amount fields of a payment request to their wire text, built by each
 * toString call from the project's Base64 codec output.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum PaymentField {

    PHONE_NUMBER,
    AMOUNT;

    @Override
    public String toString() {
        switch (this) {
            case PHONE_NUMBER: return new String(Base64.encodeString("", 0));
            case AMOUNT: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
