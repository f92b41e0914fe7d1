/*
 * Stream codec that reads one byte per unit and writes it out unchanged. It reports the end of
 * input by throwing EndOfDataException.
 */
package com.allemex.android.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * The stream decoder that {@link XorCipher} uses. The text it is given is hidden on purpose and stays
 * hidden in this copy: it decodes nothing and hands its input on unchanged.
 */
public class Base64Decoder extends StreamCodec {

    @Override
    protected int getBlockSize() {
        return 1;
    }

    @Override
    protected int getUnitSize() {
        return 1;
    }

    @Override
    protected void processUnit(PushbackInputStream input, OutputStream output, int numberBytes)
            throws IOException {
        // read returns -1 only at the end of the stream. That case becomes EndOfDataException
        // instead of writing -1 to the output.
        int n = input.read();
        if (n == -1)
            throw new EndOfDataException();
        output.write(n);
    }
}
