package com.allemex.android.fragment;

import android.view.View;

/**
 * Retry handler that hides its own button and sends the call-verification request again.
 */
class TryAgainIvrClickListener implements View.OnClickListener {

    final PinVerificationFragment fragment;

    public TryAgainIvrClickListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button is hidden before the request so it cannot be pressed twice while the request
        // is in flight.
        fragment.tryAgainIvrButton.setVisibility(View.GONE);
        fragment.callVerify();
    }
}
