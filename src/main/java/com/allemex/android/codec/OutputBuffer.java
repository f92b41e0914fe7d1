package com.allemex.android.codec;

abstract class OutputBuffer {
    public byte[] bytes;
    public int length;
}
