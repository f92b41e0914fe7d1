/*
 * Click listener that ends ShareBalanceInActivity through finish and holds no state besides that
 * activity.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Closes the incoming share-balance screen; the clicked view is ignored.
 */
class ShareBalanceInCloseListener implements View.OnClickListener {
    final ShareBalanceInActivity activity;

    ShareBalanceInCloseListener(ShareBalanceInActivity shareBalanceInActivity) {
        this.activity = shareBalanceInActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
