/*
 * Toolbar up-button handler. Like the back key listener, it leaves the sign-up screen for
 * MainActivity through startActivityDelayed and finishes the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class ToolbarNavClickListener implements View.OnClickListener {
    final RegisterEmailFragment fragment;
    ToolbarNavClickListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityDelayed(fragment.getActivity(),new Intent(fragment.getActivity(), MainActivity.class),true);
    }
}
