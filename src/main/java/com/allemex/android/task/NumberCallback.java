package com.allemex.android.task;

import com.allemex.android.util.PhoneNumberResponse;

/**
 * Implementers override one of the three names; the defaults pass the result on, so whichever one
 * is overridden gets called.
 */
public interface NumberCallback {
    default void deliverResult(PhoneNumberResponse validatedNumber) { onResult(validatedNumber); }

    default void onResult(PhoneNumberResponse validatedNumber) { onPhoneValidated(validatedNumber); }

    default void onPhoneValidated(PhoneNumberResponse validatedNumber) { }
}
