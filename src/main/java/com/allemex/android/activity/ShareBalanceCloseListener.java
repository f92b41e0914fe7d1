/*
 * Click listener whose only action is to finish ShareBalanceActivity, so it can be attached to any
 * close view.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Closes the share-balance screen; which view was clicked is ignored.
 */
class ShareBalanceCloseListener implements View.OnClickListener {
    final ShareBalanceActivity activity;

    ShareBalanceCloseListener(ShareBalanceActivity shareBalanceActivity) {
        this.activity = shareBalanceActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
