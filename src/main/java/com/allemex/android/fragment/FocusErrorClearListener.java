/*
 * Clears the error shown on the given EditText whenever that field gains focus.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.rey.material.widget.EditText;

class FocusErrorClearListener implements View.OnFocusChangeListener {
    final PasswordRecoveryFragment fragment;
    final EditText editText;

    FocusErrorClearListener(PasswordRecoveryFragment context, EditText editText) {
        this.fragment = context;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {
            // Losing focus skips this step, so an error set while the field is unfocused stays
            // visible until the next focus gain.
            editText.setError(null);
        }
    }
}
