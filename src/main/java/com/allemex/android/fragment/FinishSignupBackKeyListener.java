/*
 * Intercepts the back key on the finish-signup screen. On release it signs out of Google and
 * returns to MainActivity, finishing the current activity. Keys other than back are left to normal
 * handling.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class FinishSignupBackKeyListener implements View.OnKeyListener {
    final FinishSignupFragment fragment;

    FinishSignupBackKeyListener(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The default is true, so every back-key event is consumed, both the press and the
        // release.
        boolean handled = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Acting only on ACTION_UP means one press triggers the sign-out and redirect once,
            // not once per down and up event.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                SignupFragment.signOutGoogle();

                Intent welcomeIntent = new Intent(
                        fragment.getActivity(), MainActivity.class);
                // The true argument finishes the signup activity, so back from MainActivity cannot
                // reopen the half-finished signup.
                fragment.redirectTo(fragment.getActivity(),
                        welcomeIntent, true);
            }
        } else {
            handled = false;
        }

        return handled;
    }

}
