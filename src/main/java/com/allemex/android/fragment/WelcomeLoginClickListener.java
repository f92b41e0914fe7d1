/*
 * Opens LoginSignupActivity from the welcome screen and finishes the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.LoginSignupActivity;

class WelcomeLoginClickListener implements View.OnClickListener {

    final WelcomeFragment fragment;

    public WelcomeLoginClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginSignupActivity.class);
        // Login and register open the same activity and differ in this extra's value: 4 here and 1
        // in WelcomeRegisterClickListener.
        intent.putExtra("FRAGMENT_POSITION", 4);
        fragment.launchActivity(fragment.getActivity(), intent, true);
    }
}
