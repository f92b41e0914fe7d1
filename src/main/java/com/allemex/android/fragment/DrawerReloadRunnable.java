package com.allemex.android.fragment;

class DrawerReloadRunnable implements Runnable {

    final DrawerFragment fragment;

    DrawerReloadRunnable(DrawerFragment drawerFragment) {
        this.fragment = drawerFragment;
    }

    /**
     * Wraps drawerToggle.syncState() so it can be posted and run later.
     */
    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
