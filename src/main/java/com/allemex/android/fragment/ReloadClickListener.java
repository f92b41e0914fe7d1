/*
 * Click handler that clears the phone-field error on FinishSignupFragment and then calls
 * submitIfValid. The retry therefore starts with no error showing.
 */
package com.allemex.android.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FinishSignupFragment fragment;

    ReloadClickListener(FinishSignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearPhoneError();
        fragment.submitIfValid();
    }
}
