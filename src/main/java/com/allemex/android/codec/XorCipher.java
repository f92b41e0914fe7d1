package com.allemex.android.codec;

import java.io.IOException;

public class XorCipher {
    public static String decrypt(String value, String key) {
        return new String(xor(decodeBase64(value), key.getBytes()));
    }

    private static byte[] decodeBase64(String base64) {
        try {
            return new Base64Decoder().transformString(base64);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static byte[] xor(byte[] input, byte[] key) {
        byte[] xorResult = new byte[input.length];

        for (int i = 0; i < input.length; i++ ) {
            xorResult[i] = (byte) (input[i] ^ key[i % key.length]);
        }

        return xorResult;
    }
}
