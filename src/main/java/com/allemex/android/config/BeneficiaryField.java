package com.allemex.android.config;

import com.allemex.android.util.Base64;

public enum BeneficiaryField {
    ID_BENEFICIARY;

    @Override
    public String toString() {
        switch (this) {
            case ID_BENEFICIARY:
                return new String(Base64.deobfuscate("", 0));
            default:
                return super.toString();
        }
    }
}
