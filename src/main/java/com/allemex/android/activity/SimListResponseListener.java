/*
 * Volley success callback of the SIM list request. Both indicators are stopped before the body is
 * read, so they are off whichever view ends up shown: empty, error or list.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.config.SimField;
import com.allemex.android.model.SimFromServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the SIM list (a JSON array). Each SIM goes through runSimTask, which parses its number and
 * adds it to the list through SimDetailsCallback. An empty array shows the empty view; a reply that
 * cannot be read shows the error view.
 */
class SimListResponseListener implements Response.Listener<String> {
    final SimInventoryActivity activity;

    SimListResponseListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.setProgressVisible(false);
        activity.refreshLayout.setRefreshing(false);
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array shows the empty view and skips onDataReady.
            if (jsonArray.length() == 0) {
                activity.setEmptyVisible(true);
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Each object must hold id, number, validated and blocked under the SimField
                // names. A missing or mistyped field throws JSONException and ends the loop.
                SimFromServer sim = new SimFromServer(object.getLong(SimField.ID.toString()),
                        object.getString(SimField.NUMBER.toString()),
                        object.getBoolean(SimField.VALIDATED.toString()),
                        object.getBoolean(SimField.BLOCKED.toString()));
                // runSimTask starts the number parsing, and rows are added later through
                // SimDetailsCallback, not here.
                activity.runSimTask(sim);
            }
            activity.onDataReady();
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callListSims --");
            Log.e("WOW", "Error: " + e.toString());
            activity.setErrorVisible(true);
        }
    }
}
