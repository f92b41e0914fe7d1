package com.allemex.android.fragment;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {

    private final PhoneValidationHandler handler;

    CancelClickListener3(PhoneValidationHandler phoneValidationHandler) {
        handler = phoneValidationHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes itself
    }
}
