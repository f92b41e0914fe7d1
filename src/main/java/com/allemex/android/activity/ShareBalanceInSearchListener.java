package com.allemex.android.activity;

import android.support.v7.widget.SearchView;

/**
 * onQueryTextChange passes the query to filterContacts and returns true. onQueryTextSubmit ignores its text and returns false.
 */
class ShareBalanceInSearchListener implements SearchView.OnQueryTextListener {
    final ShareBalanceInActivity activity;

    ShareBalanceInSearchListener(ShareBalanceInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Do nothing
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.filterContacts(query);
        return true;
    }
}
