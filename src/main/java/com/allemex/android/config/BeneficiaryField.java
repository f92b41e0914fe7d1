/*
 * The single constant prints as a new String made by Base64.encodeString from a fixed literal, not
 * as its declared name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum BeneficiaryField {
    ID_BENEFICIARY;

    @Override
    public String toString() {
        switch (this) {
            case ID_BENEFICIARY:
                return new String(Base64.encodeString("", 0));
            default:
                return super.toString();
        }
    }
}
