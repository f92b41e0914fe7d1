package com.allemex.android.activity;

import android.support.v7.widget.fm;

/**
 * b passes the query to filterContacts and returns true. a ignores its text and returns false.
 */
class ShareBalanceInSearchListener implements fm {
    final ShareBalanceInActivity activity;

    ShareBalanceInSearchListener(ShareBalanceInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String newText) {
        // Do nothing
        return false;
    }

    @Override
    public boolean b(String query) {
        activity.filterContacts(query);
        return true;
    }
}
