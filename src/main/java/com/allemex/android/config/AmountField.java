package com.allemex.android.config;

import com.allemex.android.util.Base64;

public enum AmountField {
    SIM, AMOUNT;

    @Override
    public String toString() {
        switch (this) {
            case SIM:
                return new String(Base64.deobfuscate("", 0));
            case AMOUNT:
                return new String(Base64.deobfuscate("", 0));
            default:
                return super.toString();
        }
    }
}
