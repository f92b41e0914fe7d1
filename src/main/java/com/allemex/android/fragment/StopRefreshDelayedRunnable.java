/*
 * Clears the swipe indicator; posted by onRefresh when a load is still running, so no second load
 * starts.
 */
package com.allemex.android.fragment;

class StopRefreshDelayedRunnable implements Runnable {
    final CallsFragment callsFragment;

    StopRefreshDelayedRunnable(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void run() {
        callsFragment.refreshLayout.setRefreshing(false);
    }
}
