/*
 * Click handler that starts the Facebook sign-in flow on the owning LoginFragment; the clicked
 * view is ignored.
 */
package com.allemex.android.fragment;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    CreateAccountClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        this.loginFragment.signInWithFacebook();
    }
}
