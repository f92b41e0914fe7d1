/*
 * Sends taps on the Google login button to LoginFragment's signInWithGoogle, ignoring the clicked
 * view.
 */
package com.allemex.android.fragment;

import android.view.View;

class GoogleLoginClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    GoogleLoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        this.loginFragment.signInWithGoogle();
    }
}
