/*
 * Focus listener that clears an EditText's error indicator as soon as the field gains focus.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.rey.material.widget.EditText;

class FinishSignupFocusErrorClearListener implements View.OnFocusChangeListener {
    final FinishSignupFragment fragment;
    final EditText editText;

    FinishSignupFocusErrorClearListener(FinishSignupFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus clears the error. Losing focus leaves any error set by validation in
        // place.
        if (hasFocus) {
            editText.setError(null);
        }
    }

}
