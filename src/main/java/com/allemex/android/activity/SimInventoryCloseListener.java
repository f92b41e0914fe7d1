/*
 * Click listener that finishes SimInventoryActivity and keeps no state besides the activity it
 * closes.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Closes the SIM inventory screen; which view was clicked is ignored.
 */
class SimInventoryCloseListener implements View.OnClickListener {
    final SimInventoryActivity activity;

    SimInventoryCloseListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
