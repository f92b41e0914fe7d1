/*
 * Click handler on the login screen that opens PasswordRecoveryActivity through
 * LoginFragment.startActivityDelayed.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.PasswordRecoveryActivity;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the host activity's base context, and the false flag is passed
        // on unchanged for startActivityDelayed to interpret.
        this.loginFragment.startActivityDelayed(this.loginFragment.getActivity(), new Intent(this.loginFragment.getActivity().getBaseContext(), PasswordRecoveryActivity.class), false);
    }
}
