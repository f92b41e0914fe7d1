package com.allemex.android.codec;

import java.io.UnsupportedEncodingException;

public class HexKeyCipher {
    public static String xorWithHexKey(String value, char[] hexKey, String encoding) throws UnsupportedEncodingException {
        String key = new String(Hex.hexToBytes(hexKey), encoding);

        return XorCipher.decrypt(value, key);
    }
}
