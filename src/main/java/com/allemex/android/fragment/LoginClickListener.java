/*
 * Forwards a click on its view to the login fragment's onLoginClicked and does nothing else.
 */
package com.allemex.android.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLoginClicked();
    }
}
