package com.allemex.android.fragment;

class BnessReloadRunnable implements Runnable {

    final DrawerBnessFragment fragment;

    BnessReloadRunnable(DrawerBnessFragment drawerBnessFragment) {
        this.fragment = drawerBnessFragment;
    }

    /**
     * Wraps drawerToggle.syncState() so it can be posted and run later.
     */
    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
