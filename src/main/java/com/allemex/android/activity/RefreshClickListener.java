/*
 * Click listener that delegates to SimInventoryActivity.reloadSims, where the reload itself is
 * done.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Retry button of the SIM inventory error view: clears the list and asks for the SIMs again.
 */
class RefreshClickListener implements View.OnClickListener {
    final SimInventoryActivity activity;

    RefreshClickListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is never read, so any view may share this listener.
        this.activity.reloadSims();
    }
}
