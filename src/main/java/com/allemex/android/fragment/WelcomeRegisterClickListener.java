/*
 * Opens LoginSignupActivity for registration and finishes the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.LoginSignupActivity;
import com.allemex.android.app.SessionUtils;

class WelcomeRegisterClickListener implements View.OnClickListener {

    final WelcomeFragment fragment;

    public WelcomeRegisterClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the login listener, this runs SessionUtils.ensureInstallId before the launch. It
        // uses the application context, which outlives the activity finished below.
        SessionUtils.ensureInstallId(fragment.getActivity().getApplicationContext());
        Intent intent = new Intent(fragment.getActivity(), LoginSignupActivity.class);
        intent.putExtra("FRAGMENT_POSITION", 1);
        fragment.launchActivity(fragment.getActivity(), intent, true);
    }
}
