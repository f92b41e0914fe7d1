package com.allemex.android.fragment;

import android.content.DialogInterface;

/**
 * Every button calls finish on fragment.getActivity(); the which argument is ignored.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PasswordRecoveryFragment fragment;

    FinishOnClickListener(PasswordRecoveryFragment context) {
        this.fragment = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
