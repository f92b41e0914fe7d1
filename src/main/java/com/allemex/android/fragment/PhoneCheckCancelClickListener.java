/*
 * Cancel button of the phone-check dialog. It runs no action, so pressing it only dismisses the
 * dialog and no registration takes place.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class PhoneCheckCancelClickListener implements DialogInterface.OnClickListener {
    final PhoneCheckResultHandler handler;

    PhoneCheckCancelClickListener(PhoneCheckResultHandler phoneCheckResultHandler) {
        handler = phoneCheckResultHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
