/*
 * Posted by NotificationsFragment.onRefresh while the first load is still running. It only turns
 * off the pull-to-refresh spinner and sends no request.
 */
package com.allemex.android.fragment;

class StopRefreshAfterLoadRunnable implements Runnable {
    final NotificationsFragment notificationsFragment;

    StopRefreshAfterLoadRunnable(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public void run() {
        this.notificationsFragment.swipeRefresh.setRefreshing(false);
    }
}
