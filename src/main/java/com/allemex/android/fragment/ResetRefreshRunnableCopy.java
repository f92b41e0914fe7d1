package com.allemex.android.fragment;

/**
 * Same as ResetRefreshRunnable: hides the owner's swipe-refresh spinner.
 */
class ResetRefreshRunnableCopy implements Runnable  {
    final CallsServerFragment owner;

    ResetRefreshRunnableCopy(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(false);
    }
}
