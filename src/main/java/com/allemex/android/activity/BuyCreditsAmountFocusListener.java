/*
 * Clears the error on the buy-credits amount field each time that field gains focus, so an earlier
 * validation message disappears once the user returns to it.
 */
package com.allemex.android.activity;

import android.view.View;

import com.rey.material.widget.EditText;

class BuyCreditsAmountFocusListener implements View.OnFocusChangeListener {

    final BuyCreditsActivity activity;
    final EditText text;

    BuyCreditsAmountFocusListener(BuyCreditsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            text.setError(null);
        }
    }
}
