package com.allemex.android.activity;

import android.support.v7.widget.fm;

/**
 * b passes the query to applySearchFilter and returns true. a ignores its text and returns false.
 */
class ShareBalanceOutSearchListener implements fm {
    final ShareBalanceOutActivity activity;

    ShareBalanceOutSearchListener(ShareBalanceOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String newText) {
        // Do nothing
        return false;
    }

    @Override
    public boolean b(String query) {
        activity.applySearchFilter(query);
        return true;
    }
}
