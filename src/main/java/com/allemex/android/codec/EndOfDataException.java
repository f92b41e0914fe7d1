package com.allemex.android.codec;

import java.io.IOException;

public class EndOfDataException extends IOException {}
