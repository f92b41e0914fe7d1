/*
 * Click handler for the Google signup button; each click calls SignupFragment.startGoogleSignIn,
 * which flags the sign-in as requested and connects the Google client.
 */
package com.allemex.android.fragment;

import android.view.View;

class GoogleSignInButtonListener implements View.OnClickListener {
    final SignupFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.startGoogleSignIn();
    }

    GoogleSignInButtonListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
