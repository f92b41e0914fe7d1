/*
 * Posted by PreferredNumberCSuccessListener. It parses a non-empty response into App.selectedSim
 * and makes no navigation or view changes.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.App;
import com.allemex.android.config.SimField3;
import com.allemex.android.model.SimFromServer;

import org.json.JSONException;
import org.json.JSONObject;

class PreferredNumberCRunnable implements Runnable {
    final PreferredNumberCSuccessListener listener;
    final String response;

    PreferredNumberCRunnable(PreferredNumberCSuccessListener stringSuccessListener, String response) {
        this.listener = stringSuccessListener;
        this.response = response;
    }

    @Override
    public void run() {
        // An empty body leaves App.selectedSim with its previous value.
        if(!response.isEmpty()) {

            try {
                // Every value is read before the SimFromServer constructor runs. A missing key or
                // a wrong type therefore throws before the assignment, so App.selectedSim keeps
                // its old value and the failure is only logged.
                JSONObject sim = new JSONObject(response);

                App.selectedSim = new SimFromServer(sim.getLong(SimField3.ID.toString()), sim.getString(SimField3
                        .NUMBER.toString()), sim.getBoolean(SimField3.VALIDATED.toString()), sim.getBoolean
                        (SimField3.BLOCKED.toString()));

            }catch (JSONException e) {
                Log.e("WOW", "--  Error en onResponse callGetPreferedNumberC --");
                Log.e("WOW", "Error 1: " + e.getMessage());
            }catch (NumberFormatException e) {
                Log.e("WOW", "--  Error en onResponse callGetPreferedNumberC --");
                Log.e("WOW", "Error 2: " + e.getMessage());
            }

        }
    }
}
