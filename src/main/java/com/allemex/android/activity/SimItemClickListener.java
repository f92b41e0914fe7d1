package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

/**
 * Delete icon of a SIM row. SimHolder keeps that icon hidden and the app has no request that
 * removes a SIM, so a tap only tells the user how to do it.
 */
class SimItemClickListener implements com.allemex.android.adapter.OnSimDeleteListener {
    final SimInventoryActivity activity;

    SimItemClickListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onDeleteClick(View view, int position) {
        DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.sim_remove_unavailable));
    }
}
