package com.allemex.android.config;

import com.allemex.android.codec.Base642;

public enum PinField {
    SIM, PIN;

    @Override
    public String toString() {
        switch (this) {
            case SIM:
                return new String(Base642.encodeString("c2lt", 0));
            case PIN:
                return new String(Base642.encodeString("cGlu", 0));
            default:
                return super.toString();
        }
    }
}
