/*
 * Click handler for the Facebook signup button; each click hands off to
 * SignupFragment.startFacebookLogin, which opens the Facebook read-permission login.
 */
package com.allemex.android.fragment;

import android.view.View;

class FacebookSignInButtonListener implements View.OnClickListener {
    final SignupFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.startFacebookLogin();
    }

    FacebookSignInButtonListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
