/*
 * Dialog button handler that hands a new SignupFragment to FinishSignupFragment.showFragment. It
 * ignores which button was pressed.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class ShowNewFragmentClickListener
        implements DialogInterface.OnClickListener {
    final FinishSignupFragment fragment;

    ShowNewFragmentClickListener(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showFragment(new SignupFragment());
    }
}
