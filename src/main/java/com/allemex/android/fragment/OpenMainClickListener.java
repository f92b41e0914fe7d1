/*
 * On click, starts MainActivity through the login fragment's startActivityDelayed, passing true as
 * its finish argument.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class OpenMainClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    OpenMainClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityDelayed(fragment.getActivity(), new Intent(fragment.getActivity(), MainActivity.class), true);
    }
}
