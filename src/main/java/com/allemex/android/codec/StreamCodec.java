package com.allemex.android.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class StreamCodec {

    protected int readBytes(InputStream input, byte[] output, int offset, int numberBytes)
            throws IOException {
        int i = 0;
        do {
            if (i >= numberBytes)
                return numberBytes;

            int n = input.read();
            if (n == -1)
                break;

            output[i + offset] = (byte) n;
            i++;
        }
        while (true);
        if (i == 0)
            return -1;
        else
            return i;
    }

    public void transform(InputStream input, OutputStream output)
            throws IOException {
        PushbackInputStream in = new PushbackInputStream(input);
        begin(in, output);

        try {
            int blockSize = 0;
            int numberBytes = 0;
            do {
                blockSize = nextBlockSize(in, output);
                int off;
                for (off = 0; off + getUnitSize() < blockSize; off += getUnitSize()) {
                    processUnit(in, output, getUnitSize());
                    numberBytes += getUnitSize();
                }

                if (off + getUnitSize() == blockSize) {
                    processUnit(in, output, getUnitSize());
                    numberBytes += getUnitSize();
                } else {
                    processUnit(in, output, blockSize - off);
                    numberBytes += blockSize - off;
                }
                afterBlock(in, output);
            } while (true);
        } catch (EndOfDataException e) {
            end(in, output);
        }
    }

    protected int nextBlockSize(PushbackInputStream input, OutputStream output) {
        return getBlockSize();
    }

    protected abstract int getBlockSize();

    protected void afterBlock(PushbackInputStream input, OutputStream output) {
    }

    protected void begin(PushbackInputStream input, OutputStream output) {
    }

    protected abstract int getUnitSize();

    protected void processUnit(PushbackInputStream input, OutputStream output,
                               int numberBytes) throws IOException {
        throw new EndOfDataException();
    }

    protected void end(PushbackInputStream input, OutputStream output) {
    }
    public byte[] transformString(String str) throws IOException {
        byte[] input = new byte[str.length()];
        str.getBytes(0, str.length(), input, 0);

        ByteArrayInputStream in = new ByteArrayInputStream(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transform(in, out);

        return out.toByteArray();
    }
}
