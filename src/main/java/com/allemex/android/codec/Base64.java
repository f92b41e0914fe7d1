/*
 * Static helpers that run input through a Base64Encoder in one pass. They return the encoder's
 * bytes, trimmed to the length the encoder reports. encodeString converts the String to bytes with
 * the platform default charset.
 */
package com.allemex.android.codec;

public class Base64 {

    /**
     * A private constructor so the class cannot be instantiated.
     */
    private Base64() {
    }

    public static byte[] encodeString(String input, int options) {
        return encodeBytes(input.getBytes(), options);
    }

    public static byte[] encodeBytes(byte[] input, int options) {

        return encodeBuffer(input, 0, input.length, options);
    }

    public static byte[] encodeBuffer(byte[] input, int offset, int length, int options) {

        // The starting buffer holds length * 3 / 4 bytes; for example, 8 input bytes give 6.
        // process may replace this buffer.
        Base64Encoder encoder = new Base64Encoder(options,
                new byte[length * 3 / 4]);
        if (!encoder.process(input, offset, length, true))
            throw new IllegalArgumentException(":(");
        else {
            if (encoder.length == encoder.bytes.length)
                return encoder.bytes;
            byte[] temp = new byte[encoder.length];
            System.arraycopy(encoder.bytes, 0, temp, 0, encoder.length);
            return temp;
        }
    }
}
