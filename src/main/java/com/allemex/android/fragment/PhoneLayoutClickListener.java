/*
 * Calls back the number shown on a CallServerDetailFragment by handing its stored fields to
 * startCall.
 */
package com.allemex.android.fragment;

import android.view.View;

/**
 * Tap on the "call to" row of the call detail: calls the number back.
 */
class PhoneLayoutClickListener implements View.OnClickListener {
    final CallServerDetailFragment fragment;

    PhoneLayoutClickListener(CallServerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A null phone number or contact name becomes an empty string before reaching startCall.
        // contactImage is passed as is and may be null.
        fragment.startCall(fragment.phoneNumber != null ? fragment.phoneNumber : "",
                fragment.contactName != null ? fragment.contactName : "", fragment.contactImage);
    }
}
