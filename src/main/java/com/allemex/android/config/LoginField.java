/*
 * Lists eight fields: LOGIN and PASSWORD, followed by the six shared with the Google and Facebook
 * field sets, without the first and last name. toString on each constant returns a new String made
 * by Base64.encodeString from that case's fixed literal with flag 0, not the declared name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum LoginField {
    LOGIN, PASSWORD, CURRENCY_CODE, ALFA2, DEVICE_TYPE, CAMPAIGN_CODE, RESELLER_CODE, PRESCRIPTOR_CODE;

    @Override
    public String toString() {
        switch (this) {
            case LOGIN:
                return new String(Base64.encodeString("", 0));
            case PASSWORD:
                return new String(Base64.encodeString("", 0));
            case CURRENCY_CODE:
                return new String(Base64.encodeString("", 0));
            case ALFA2:
                return new String(Base64.encodeString("", 0));
            case DEVICE_TYPE:
                return new String(Base64.encodeString("", 0));
            case CAMPAIGN_CODE:
                return new String(Base64.encodeString("", 0));
            case RESELLER_CODE:
                return new String(Base64.encodeString("", 0));
            case PRESCRIPTOR_CODE:
                return new String(Base64.encodeString("", 0));
            // Reached only by a constant that has no case, which then prints its declared name.
            default:
                return super.toString();
        }
    }
}
