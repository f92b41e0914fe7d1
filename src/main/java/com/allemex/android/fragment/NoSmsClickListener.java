package com.allemex.android.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.allemex.android.R;

/**
 * Click handler for the "no SMS" button. It opens a dialog that lets the user either keep waiting
 * or ask for a verification call.
 */
class NoSmsClickListener implements View.OnClickListener {

    final PinVerificationFragment fragment;

    public NoSmsClickListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder b = new AlertDialog.Builder(fragment.getActivity());
        // With cancel disabled, back or an outside touch cannot close the dialog, so one of the
        // two buttons must be chosen.
        b.setCancelable(false);
        b.setTitle(fragment.getResources().getString(R.string.label_sms_not_received_title));
        b.setMessage(fragment.getResources().getString(R.string.label_sms_not_received_message));
        // A null listener makes the wait button only close the dialog.
        b.setNegativeButton(fragment.getResources().getString(R.string.button_wait), null);
        // The call-me button hands control to NoSmsDialogListener.
        b.setPositiveButton(fragment.getResources().getString(R.string.button_callme), new NoSmsDialogListener(this));
        b.show();
    }
}
