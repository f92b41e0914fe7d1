/*
 * Runs when the user chooses to get a call instead of an SMS. It switches the PIN screen into its
 * call flow.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.view.View;

class NoSmsDialogListener implements DialogInterface.OnClickListener {

    final NoSmsClickListener listener;

    public NoSmsDialogListener(NoSmsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The no-SMS button is hidden first so it cannot be pressed again. The screen then enters
        // CALL_IVR, the countdown starts, and the call request is sent last.
        listener.fragment.noSmsButton.setVisibility(View.GONE);
        listener.fragment.showState(VerificationState.CALL_IVR);
        listener.fragment.startCountdown();
        listener.fragment.callVerify();
    }
}
