/*
 * Supplies the delete callback that the SIM adapter requires, bound to a SimInventoryActivity like
 * the other row listeners here.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Delete icon of a SIM row. SimHolder keeps that icon hidden in every row and the app has no
 * request that removes a SIM, so a tap does nothing.
 */
class SimDeleteListener implements com.allemex.android.adapter.OnSimDeleteListener {
    final SimInventoryActivity activity;

    SimDeleteListener(SimInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(View view, int position) {
    }
}
