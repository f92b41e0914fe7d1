/*
 * Handles a tap on the toolbar navigation arrow by starting MainActivity through
 * startActivityDelayed with the finish flag set, leaving the signup screen.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class ToolbarBackClickListener implements View.OnClickListener {
    final SignupFragment fragment;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivityDelayed(fragment.getActivity(),intent, true);
    }
    ToolbarBackClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
