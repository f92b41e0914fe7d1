/*
 * Key listener on the toolbar that turns the hardware back key into navigation to MainActivity,
 * finishing the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class SignupEmailBackKeyListener implements View.OnKeyListener {

    private final SignupEmailFragment fragment;

    SignupEmailBackKeyListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = true;

        // Back events of both actions return true so the key is consumed, but only ACTION_UP
        // navigates, so one press navigates once; any other key returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                final Intent intent = new Intent(fragment.getActivity(), MainActivity.class);

                fragment.navigateToActivity(fragment.getActivity(), intent, true);
            }
        } else {
            result = false;
        }

        return result;
    }
}
