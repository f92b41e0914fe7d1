/*
 * Focus listener that removes the error shown on its field when that field gains focus.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.rey.material.widget.EditText;

class ErrorClearFocusListener implements View.OnFocusChangeListener {
    final RegisterEmailFragment fragment;
    final EditText editText;

    ErrorClearFocusListener(RegisterEmailFragment registerEmailFragment, EditText e) {
        fragment = registerEmailFragment;
        editText = e;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only gaining focus clears the error. Losing focus leaves any error set by validateForm
        // in place.
        if (b) {
            editText.setError(null);
        }
    }
}
