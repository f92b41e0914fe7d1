package com.allemex.android.codec;

import java.io.IOException;

public class CodecException extends IOException {

    public CodecException(String message) {
        super(message);
    }}
