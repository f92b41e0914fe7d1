/*
 * Runnable to be posted to a handler. It turns off the SIM inventory's refresh indicator and
 * changes nothing else.
 */
package com.allemex.android.activity;

class StopRefreshRunnable implements Runnable {
    final SimInventoryActivity simInventoryActivity;

    StopRefreshRunnable(SimInventoryActivity simInventoryActivity) {
        this.simInventoryActivity = simInventoryActivity;
    }

    @Override
    public void run() {
        simInventoryActivity.refreshLayout.setRefreshing(false);
    }
}
