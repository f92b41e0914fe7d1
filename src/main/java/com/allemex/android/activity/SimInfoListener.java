/*
 * Adapter callback for a SIM row's info icon. It opens the verification screen for that row's SIM.
 */
package com.allemex.android.activity;

import android.content.Intent;
import android.view.View;

import com.allemex.android.model.SimFromServer;

/**
 * Info icon, shown only on SIMs that are not validated: opens the verification of that SIM (typed
 * PIN or call) in AddSimActivity2.
 */
class SimInfoListener implements com.allemex.android.adapter.OnSimInfoListener {
    final SimInventoryActivity activity;

    SimInfoListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onInfoClick(View view, int position) {
        SimFromServer sim = activity.simsAdapter.getSim(position);
        // If the adapter has no SIM for this position, nothing is opened.
        if (sim == null) {
            return;
        }
        Intent intent = new Intent(activity, AddSimActivity2.class);
        intent.putExtra("SIM_ERROR", true);
        // The id is sent as text, as in the SIM requests, together with the SIM's stored number.
        intent.putExtra("SIM_ID", String.valueOf(sim.getId()));
        intent.putExtra("NUMBER_TO_REGISTER", sim.getPhoneNumber());
        // false is passed as the last argument here, whereas UserTokenStoreRunnable passes true.
        activity.startActivityDelayed(activity, intent, false);
    }
}
