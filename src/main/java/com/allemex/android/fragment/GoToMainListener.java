/*
 * Toolbar navigation click handler: builds an intent for MainActivity and calls navigateToActivity
 * with finishing enabled, so the current activity is finished once MainActivity is started.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class GoToMainListener implements View.OnClickListener {

    private final SignupEmailFragment fragment;

    GoToMainListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(fragment.getActivity(), MainActivity.class);

        fragment.navigateToActivity(fragment.getActivity(), intent, true);
    }
}
