/*
 * Clears the error shown on one EditText as soon as that field gains focus, so a validation
 * message goes away once the user returns to correct it. Losing focus leaves the error as it is.
 */
package com.allemex.android.activity;

import android.view.View;

import com.rey.material.widget.EditText;

class ClearErrorOnFocusListener implements View.OnFocusChangeListener
{
    final EditText editText;
    final AddSimActivity activity;

    ClearErrorOnFocusListener(final AddSimActivity activity, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            this.editText.setError(null);
        }
    }
}
