/*
 * Runnable meant to be posted to a handler. When run, it only switches the SIM inventory progress
 * view on.
 */
package com.allemex.android.activity;

/**
 * Shows the SIM inventory's progress view; posted so it runs after the list has been cleared.
 */
class ShowProgressRunnable implements Runnable {
    final SimInventoryActivity activity;

    ShowProgressRunnable(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void run() {
        this.activity.setProgressVisible(true);
    }
}
