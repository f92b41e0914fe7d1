/*
 * Click handler that closes the password-recovery screen by finishing the activity hosting the
 * given PasswordRecoveryFragment, whatever view was clicked.
 */
package com.allemex.android.fragment;

import android.view.View;

class ClosePasswordRecoveryClickListener implements View.OnClickListener {
    final PasswordRecoveryFragment passwordRecoveryFragment;

    ClosePasswordRecoveryClickListener(PasswordRecoveryFragment passwordRecoveryFragment) {
        this.passwordRecoveryFragment = passwordRecoveryFragment;
    }

    @Override
    public void onClick(View view) {
        this.passwordRecoveryFragment.getActivity().finish();
    }
}
