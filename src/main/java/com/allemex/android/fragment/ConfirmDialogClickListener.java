/*
 * Dialog button handler that restarts sign-up with the provider recorded in the static
 * FinishSignupFragment.signupType. It reaches the fragment through the PhoneCheckCallback it was
 * built with.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class ConfirmDialogClickListener
        implements DialogInterface.OnClickListener {
    final PhoneCheckCallback parent;

    ConfirmDialogClickListener(PhoneCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Value 1 runs the Google flow and 2 the Facebook flow. Any other value does nothing.
        switch (FinishSignupFragment.signupType) {
            case 1:
                parent.fragment.googleSignUp();
                break;
            case 2:
                parent.fragment.facebookSignUp();
                break;
        }
    }
}
