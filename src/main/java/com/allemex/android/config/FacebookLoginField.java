/*
 * Lists nine fields, from FACEBOOK_TOKEN through PRESCRIPTOR_CODE. toString returns, for each
 * constant, a new String made by Base64.encodeString from that case's own fixed literal with flag
 * 0. String concatenation or String.valueOf on a constant therefore yields that text rather than
 * the declared name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum FacebookLoginField {
    FACEBOOK_TOKEN, CURRENCY_CODE, ALFA2, FIRST_NAME, LAST_NAME, DEVICE_TYPE, CAMPAIGN_CODE, RESELLER_CODE, PRESCRIPTOR_CODE;

    @Override
    public String toString() {
        switch (this) {
            case FACEBOOK_TOKEN:
                return new String(Base64.encodeString("", 0));
            case CURRENCY_CODE:
                return new String(Base64.encodeString("", 0));
            case ALFA2:
                return new String(Base64.encodeString("", 0));
            case FIRST_NAME:
                return new String(Base64.encodeString("", 0));
            case LAST_NAME:
                return new String(Base64.encodeString("", 0));
            case DEVICE_TYPE:
                return new String(Base64.encodeString("", 0));
            case CAMPAIGN_CODE:
                return new String(Base64.encodeString("", 0));
            case RESELLER_CODE:
                return new String(Base64.encodeString("", 0));
            case PRESCRIPTOR_CODE:
                return new String(Base64.encodeString("", 0));
            // Cannot run for the nine current constants, because every one has a case. A constant
            // added without a case falls back to its declared name.
            default:
                return super.toString();
        }
    }
}
