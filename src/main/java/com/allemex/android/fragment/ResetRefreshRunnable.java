/*
 * Turns off the swipe-refresh indicator on CallsServerFragment's list when run.
 */
package com.allemex.android.fragment;

class ResetRefreshRunnable implements Runnable  {
    final CallsServerFragment owner;

    ResetRefreshRunnable(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(false);
    }
}
