package com.allemex.android.fragment;

class StopRefreshRunnable2 implements Runnable {
    final NotificationsFragment notificationsFragment;

    StopRefreshRunnable2(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public void run() {
        this.notificationsFragment.swipeRefresh.setRefreshing(false);
    }
}
