/*
 * Last success step of the SIM-selection chain, reached after SetPreferredNumberASuccessListener.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.model.SimFromServer;

/**
 * The selected SIM is now preferred number C on the server: it becomes App.selectedSim and the
 * chain ends with a reload of the list.
 */
class SetPreferredNumberCSuccessListener implements Response.Listener<String> {
    final SimInventoryActivity activity;

    SetPreferredNumberCSuccessListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onResponse(String response) {
        SimFromServer sim = activity.getSelectedSim();
        // On a missing selection, App.selectedSim keeps its old value, while App.activeSim and
        // App.pendingSim may already hold the new SIM.
        if (sim == null) {
            activity.onSimRequestDone();
            return;
        }
        App.selectedSim = sim;
        // Both branches end in onSimRequestDone, so control always returns to the activity.
        activity.onSimRequestDone();
    }
}
