package com.allemex.android.task;

import com.allemex.android.util.SimDetails;

public interface ParsedNumberCallback {

    void deliverResult(SimDetails parsedNumber);
}
