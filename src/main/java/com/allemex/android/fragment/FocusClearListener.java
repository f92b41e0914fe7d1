/*
 * Focus listener that bindViews attaches to each form field: when the field gains focus its error
 * message is cleared, while losing focus leaves any error in place.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.rey.material.widget.EditText;

class FocusClearListener implements View.OnFocusChangeListener {

    final SignupEmailFragment fragment;
    final EditText editText;

    FocusClearListener(SignupEmailFragment signupEmailFragment, EditText editTextField) {
        fragment = signupEmailFragment;
        editText = editTextField;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setError(null);
        }
    }
}
