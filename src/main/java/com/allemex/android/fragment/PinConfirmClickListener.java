package com.allemex.android.fragment;

import android.view.View;

class PinConfirmClickListener implements View.OnClickListener {

    final VerificationFragment2 fragment;

    public PinConfirmClickListener(VerificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VerificationFragment2.pinCode = fragment.pinEditText.getText().toString().trim();
        fragment.verifySim();
    }
}
