/*
 * Click handler for the email signup button; each click asks the host activity, through
 * SignupFragment.showFragment, to show a new SignupEmailFragment.
 */
package com.allemex.android.fragment;

import android.view.View;

class EmailSignUpButtonListener implements View.OnClickListener {
    final SignupFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.showFragment(new SignupEmailFragment());
    }

    EmailSignUpButtonListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
