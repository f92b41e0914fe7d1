/*
 * Focus listener that clears the error shown on one EditText as soon as that field gains focus, so
 * an old validation message goes away when the user returns to edit it; losing focus changes
 * nothing.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.rey.material.widget.EditText;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final LoginFragment loginFragment;

    EditTextFocusListener(LoginFragment loginFragment, EditText editText) {
        this.loginFragment = loginFragment;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.editText.setError(null);
        }
    }
}
