/*
 * Click handler for the Google signup image button; each click calls
 * SignupFragment.startGoogleSignIn, which flags the sign-in as requested and connects the Google
 * client.
 */
package com.allemex.android.fragment;

import android.view.View;

class GoogleSignInImageListener implements View.OnClickListener {
    final SignupFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.startGoogleSignIn();
    }

    GoogleSignInImageListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
