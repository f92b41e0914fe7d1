package com.allemex.android.activity;

import android.support.v7.widget.SearchView;

/**
 * onQueryTextChange passes the query to applySearchFilter and returns true. onQueryTextSubmit ignores its text and returns false.
 */
class ShareBalanceOutSearchListener implements SearchView.OnQueryTextListener {
    final ShareBalanceOutActivity activity;

    ShareBalanceOutSearchListener(ShareBalanceOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Do nothing
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.applySearchFilter(query);
        return true;
    }
}
