/*
 * Stops the pull-to-refresh spinner of a NotificationsFragment when the runnable executes.
 */
package com.allemex.android.fragment;

class NotificationsStopRefreshRunnable implements Runnable {
    final NotificationsFragment notificationsFragment;

    NotificationsStopRefreshRunnable(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public void run() {
        // swipeRefresh must already be bound, or this throws NullPointerException.
        this.notificationsFragment.swipeRefresh.setRefreshing(false);
    }
}
