package com.allemex.android.task;

import com.allemex.android.util.PhoneNumberResponse;

public interface NumberCallback {
    void deliverResult(PhoneNumberResponse validatedNumber);

}
