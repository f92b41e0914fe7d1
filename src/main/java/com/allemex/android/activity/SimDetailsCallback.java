/*
 * Receiving end of the per-SIM number parsing that SimListResponseListener starts through
 * runSimTask. Parsing and listing are joined by the SimDetails result.
 */
package com.allemex.android.activity;

import com.allemex.android.model.SimFromServer;
import com.allemex.android.task.ParsedNumberCallback;
import com.allemex.android.util.SimDetails;

/**
 * Receives each SIM after its number has been parsed, stores the number's region (which names the
 * logo shown in the row) and adds the SIM to the list.
 */
class SimDetailsCallback implements ParsedNumberCallback {
    final SimInventoryActivity activity;

    SimDetailsCallback(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void deliverResult(SimDetails parsedNumber) {
        // ParsedNumberTask gives null when the number cannot be parsed; that SIM is not listed.
        if (parsedNumber != null) {
            // The SIM travels inside the parse result, so the region is set on the same instance
            // that the list then holds.
            SimFromServer sim = parsedNumber.getSimFromServer();
            sim.setCountryRegion(parsedNumber.getRegion());
            // One row is added per non-null result, so the row count can be lower than the length
            // of the server's array.
            this.activity.simsAdapter.addSim(sim);
        }
    }
}
