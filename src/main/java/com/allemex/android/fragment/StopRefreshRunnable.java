/*
 * Clears the swipe indicator; posted by stopRefresh when a load finishes while the layout is
 * shown.
 */
package com.allemex.android.fragment;

class StopRefreshRunnable implements Runnable {
    final CallsFragment callsFragment;

    StopRefreshRunnable(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void run() {
        callsFragment.refreshLayout.setRefreshing(false);
    }
}
