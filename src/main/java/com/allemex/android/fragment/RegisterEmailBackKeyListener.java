/*
 * Key listener on the fragment's root view. The back key leaves the sign-up screen for
 * MainActivity and finishes the current activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class RegisterEmailBackKeyListener implements View.OnKeyListener {
    final RegisterEmailFragment fragment;
    RegisterEmailBackKeyListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Back returns true for both key-down and key-up, so the whole press is consumed and
        // default back handling never sees it. Any other key returns false and passes on.
        boolean ret = true;
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            // Navigation fires only on key-up, so one press starts one navigation.
            if( event.getAction() == KeyEvent.ACTION_UP ) {
                fragment.startActivityDelayed(fragment.getActivity(),new Intent(fragment.getActivity(), MainActivity.class),true);
            }
        } else{
            ret = false;
        }
        return ret;
    }
}
