/*
 * Closes ShareBalanceOutActivity by calling finish on it when the attached view is clicked.
 */
package com.allemex.android.activity;

import android.view.View;

class ShareBalanceOutCloseListener implements View.OnClickListener {
    final ShareBalanceOutActivity activity;

    ShareBalanceOutCloseListener(ShareBalanceOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
