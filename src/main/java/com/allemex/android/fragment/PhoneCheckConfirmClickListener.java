/*
 * Confirm button of the phone-check dialog. It continues the flow by registering the user through
 * the fragment held by PhoneCheckResultHandler.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class PhoneCheckConfirmClickListener implements DialogInterface.OnClickListener {
    final PhoneCheckResultHandler handler;
    PhoneCheckConfirmClickListener(PhoneCheckResultHandler phoneCheckResultHandler) {
        handler = phoneCheckResultHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // handler.fragment must be set before the dialog is shown, or this throws
        // NullPointerException.
        handler.fragment.registerUser();
    }
}
