package com.allemex.android.fragment;

import android.support.v7.app.ad;
import android.view.View;

import com.allemex.android.R;

class NoSmsClickListener implements View.OnClickListener {

    final VerificationFragment2 fragment;

    public NoSmsClickListener(VerificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final ad b = new ad(fragment.i());
        b.a(false);
        b.a(fragment.j().getString(R.string.label_sms_not_received_title));
        b.b(fragment.j().getString(R.string.label_sms_not_received_message));
        b.b(fragment.j().getString(R.string.button_wait), null);
        b.a(fragment.j().getString(R.string.button_callme), new NoSmsDialogListener(this));
        b.c();
    }
}
