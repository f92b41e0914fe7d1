package com.allemex.android.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class BackKeyListener4 implements View.OnKeyListener {

    final LoginFragment fragment;

    BackKeyListener4(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Other keys return false and keep their normal handling.
        if (keyCode != 4) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.startActivityDelayed(fragment.getActivity(), new Intent(fragment.getActivity(), MainActivity.class), true);
        }
        return true;
    }
}
