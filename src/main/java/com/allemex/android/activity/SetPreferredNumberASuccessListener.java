/*
 * Second success step of the SIM-selection chain, reached after SetDefaultSimSuccessListener has
 * called setPreferredNumberA.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.model.SimFromServer;

/**
 * The selected SIM is now preferred number A on the server: it becomes App.pendingSim (the number
 * the call server rings) and the chain goes on with preferred number C.
 */
class SetPreferredNumberASuccessListener implements Response.Listener<String> {
    final SimInventoryActivity activity;

    SetPreferredNumberASuccessListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onResponse(String response) {
        SimFromServer sim = activity.getSelectedSim();
        // A missing selection stops the chain before App.pendingSim changes, while App.activeSim
        // keeps the value the previous step set.
        if (sim == null) {
            activity.onSimRequestDone();
            return;
        }
        App.pendingSim = sim;
        // The same SIM id is sent as in the previous step, so all three server settings name one
        // SIM.
        activity.setPreferredNumberC(String.valueOf(sim.getId()));
    }
}
