/*
 * Turns off the refreshing state of CallsServerFragment's swipe-refresh view; owner.swipeRefresh
 * must be set before this runs.
 */
package com.allemex.android.fragment;

/**
 * Same as ResetRefreshRunnable: hides the owner's swipe-refresh spinner.
 */
class StopRefreshWhileLoadingRunnable implements Runnable  {
    final CallsServerFragment owner;

    StopRefreshWhileLoadingRunnable(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(false);
    }
}
