/*
 * Click handler for the recovery button. It first clears any error shown on
 * PasswordRecoveryFragment, then asks it to request a password reset, so an old message does not
 * remain over the new attempt.
 */
package com.allemex.android.fragment;

import android.view.View;

class RecoverPasswordClickListener implements View.OnClickListener {
    final PasswordRecoveryFragment passwordRecoveryFragment;

    RecoverPasswordClickListener(PasswordRecoveryFragment passwordRecoveryFragment) {
        this.passwordRecoveryFragment = passwordRecoveryFragment;
    }

    @Override
    public void onClick(View view) {
        this.passwordRecoveryFragment.clearError();
        this.passwordRecoveryFragment.requestPasswordReset();
    }
}
