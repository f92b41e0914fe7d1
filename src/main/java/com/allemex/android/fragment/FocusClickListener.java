/*
 * On click, moves focus to the login email field and asks KeyboardHelper to toggle the keyboard,
 * passing true.
 */
package com.allemex.android.fragment;

import android.util.Log;
import android.view.View;

import com.allemex.android.util.KeyboardHelper;

class FocusClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    FocusClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("WOW", "DENTRO CLICK!");
        // Clearing focus first means the request starts from an unfocused field, even if the field
        // already had focus.
        fragment.emailField.clearFocus();
        fragment.emailField.requestFocus();
        KeyboardHelper.toggleKeyboard(fragment.getActivity(), true);
    }
}
