/*
 * Intercepts the back key on the login screen and returns to MainActivity, finishing the login
 * activity on release.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class LoginBackKeyListener implements View.OnKeyListener {

    final LoginFragment fragment;

    LoginBackKeyListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the back key is taken. Other keys return false and keep their normal handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only the release triggers navigation, so one press launches MainActivity once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // startActivityDelayed with true finishes the login activity after MainActivity
            // starts.
            fragment.startActivityDelayed(fragment.getActivity(), new Intent(fragment.getActivity(), MainActivity.class), true);
        }
        // The press event returns true as well, so no other handler sees either half of the back
        // press.
        return true;
    }
}
