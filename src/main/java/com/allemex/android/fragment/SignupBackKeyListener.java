/*
 * Key listener on the signup toolbar that catches the back key and leaves signup for MainActivity
 * through startActivityDelayed, finishing the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class SignupBackKeyListener implements View.OnKeyListener {
    final SignupFragment fragment;

    @Override
    public boolean onKey(View arg0, int keyCode, KeyEvent arg1) {
        // The back key signs out of Google and returns to the main screen
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Both the down and up events of back are consumed, but the work runs only on the up
            // event, so one press signs out and navigates once.
            if (arg1.getAction() == KeyEvent.ACTION_UP) {
                SignupFragment.signOutGoogle();
                Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                fragment.startActivityDelayed(fragment.getActivity(), intent, true);
            }
            return true;
        }
        return false;
    }

    SignupBackKeyListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
