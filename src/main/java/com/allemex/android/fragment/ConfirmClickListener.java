package com.allemex.android.fragment;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PhoneCheckResultHandler handler;
    ConfirmClickListener(PhoneCheckResultHandler phoneCheckResultHandler) {
        handler = phoneCheckResultHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.fragment.registerUser();
    }
}
