package com.allemex.android.fragment;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final PhoneCheckResultHandler handler;

    CancelClickListener2(PhoneCheckResultHandler phoneCheckResultHandler) {
        handler = phoneCheckResultHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
