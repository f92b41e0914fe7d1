package com.allemex.android.fragment;

import android.view.View;

import com.rey.material.widget.EditText;

/**
 * Clears the error on the PIN field when the field gains focus. This removes a "wrong code" mark
 * once the user returns to edit it.
 */
class PinFocusChangeListener implements View.OnFocusChangeListener {

    final PinVerificationFragment fragment;
    final EditText editText;

    public PinFocusChangeListener(PinVerificationFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus leaves any error in place.
        if (hasFocus) {
            editText.setError(null);
        }
    }
}
