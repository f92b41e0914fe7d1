/*
 * Confirm-button handler that submits the typed PIN for SIM verification.
 */
package com.allemex.android.fragment;

import android.view.View;

class PinConfirmClickListener implements View.OnClickListener {

    final PinVerificationFragment fragment;

    public PinConfirmClickListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is stored in a static field that SimVerifyRequest reads, so it must be
        // set before verifySim runs.
        PinVerificationFragment.pinCode = fragment.pinEditText.getText().toString().trim();
        fragment.verifySim();
    }
}
