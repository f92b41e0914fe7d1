/*
 * First success step of the SIM-selection chain started by SimSelectListener. The response body is
 * never read.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.model.SimFromServer;

/**
 * The selected SIM is now the default SIM on the server: it becomes App.activeSim and the chain goes
 * on with preferred number A.
 */
class SetDefaultSimSuccessListener implements Response.Listener<String> {
    final SimInventoryActivity activity;

    SetDefaultSimSuccessListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onResponse(String response) {
        // The SIM is taken again from the activity's selection, not from the reply.
        SimFromServer sim = activity.getSelectedSim();
        // If the selection is gone, the chain ends through onSimRequestDone and App.activeSim is
        // left unchanged.
        if (sim == null) {
            activity.onSimRequestDone();
            return;
        }
        App.activeSim = sim;
        // The id is sent as text, so id 42 becomes "42".
        activity.setPreferredNumberA(String.valueOf(sim.getId()));
    }
}
