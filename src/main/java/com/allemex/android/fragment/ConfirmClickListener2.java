package com.allemex.android.fragment;

import android.content.DialogInterface;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {

    private final PhoneValidationHandler handler;

    ConfirmClickListener2(PhoneValidationHandler phoneValidationHandler) {
        handler = phoneValidationHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.fragment.signUp();
    }
}
