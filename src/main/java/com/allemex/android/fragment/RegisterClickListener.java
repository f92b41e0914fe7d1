/*
 * Register button handler. It clears old field errors, then lets the fragment validate the form
 * and start the phone check.
 */
package com.allemex.android.fragment;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterEmailFragment fragment;
    RegisterClickListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onClick(View v) {
        // Errors are cleared first, so after validateForm only the errors from this attempt remain
        // visible.
        fragment.clearErrors();
        fragment.onRegisterClicked();
    }
}
