package com.allemex.android.codec;

public class Hex {
    public static byte[] hexToBytes(char[] chars) {
        byte[] octets = new byte[chars.length / 2];

        for (int i = 0; i < chars.length / 2; i++) {
            octets[i] = (byte) Integer.parseInt(String.valueOf(chars[i]) +
                    String.valueOf(chars[chars.length / 2 + i]), 16);
        }

        return octets;
    }
}
