/*
 * Click listener for a RateDetailActivity dialog button; the handler body is empty, so a click
 * runs no code of its own.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RateDetailActivity activity;

    DismissDialogListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
