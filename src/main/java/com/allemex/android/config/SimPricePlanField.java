/*
 * Maps the SIM and price plan identifier fields to their wire text, built anew by each toString
 * call from the project's Base64 codec output; the enum-name fallback is never reached by a
 * declared constant.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum SimPricePlanField {

    ID_SIM,
    ID_PRICE_PLAN;

    @Override
    public String toString() {
        switch (this) {
            case ID_SIM: return new String(Base64.encodeString("", 0));
            case ID_PRICE_PLAN: return new String(Base64.encodeString("", 0));
        }
        return super.toString();
    }

}
