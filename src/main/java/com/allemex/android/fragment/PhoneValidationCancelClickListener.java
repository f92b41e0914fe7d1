/*
 * Cancel button of the phone-validation dialog. It takes no action, so signUp is not called.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class PhoneValidationCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Kept from construction; onClick does not read it.
     */
    private final PhoneValidationHandler handler;

    PhoneValidationCancelClickListener(PhoneValidationHandler phoneValidationHandler) {
        handler = phoneValidationHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes itself
    }
}
