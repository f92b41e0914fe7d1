/*
 * Confirm button of the phone-validation dialog. It continues signup through the fragment held by
 * PhoneValidationHandler.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class PhoneValidationConfirmClickListener implements DialogInterface.OnClickListener {

    private final PhoneValidationHandler handler;

    PhoneValidationConfirmClickListener(PhoneValidationHandler phoneValidationHandler) {
        handler = phoneValidationHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // handler.fragment must be set when the dialog is built, or confirming throws
        // NullPointerException.
        handler.fragment.signUp();
    }
}
