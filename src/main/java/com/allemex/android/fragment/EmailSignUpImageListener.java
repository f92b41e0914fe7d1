/*
 * Click handler for the email signup image button; each click asks the host activity, through
 * SignupFragment.showFragment, to show a new SignupEmailFragment.
 */
package com.allemex.android.fragment;

import android.view.View;

class EmailSignUpImageListener implements View.OnClickListener {
    final SignupFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.showFragment(new SignupEmailFragment());
    }

    EmailSignUpImageListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
