package com.allemex.android.config;

import com.allemex.android.util.Base64;

public enum PinField {
    SIM, PIN;

    @Override
    public String toString() {
        switch (this) {
            case SIM:
                return new String(Base64.deobfuscate("c2lt", 0));
            case PIN:
                return new String(Base64.deobfuscate("cGlu", 0));
            default:
                return super.toString();
        }
    }
}
