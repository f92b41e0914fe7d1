/*
 * Parses the SIM-list JSON array for RateFragment. It first replaces the fragment's id, number and
 * region lists with empty lists. It keeps only entries that are validated and not blocked, then
 * hands them to populateSims, which fills those lists. An empty body or malformed JSON ends with
 * the progress indicator hidden and the error panel shown.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.config.SimField;
import com.allemex.android.model.SimFromServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParseSimsRunnable implements Runnable {
	final ListSimsResponseListener listener;
	final String json;

	ParseSimsRunnable(ListSimsResponseListener listener, String json) {
		this.listener = listener;
		this.json = json;
	}
	@Override public void run() {
		// Progress and error are hidden before parsing starts; a JSONException later shows the
		// error panel again in the catch.
		if (!json.isEmpty()) {
			listener.rateFragment.hideProgress();
			listener.rateFragment.hideError();

			try {
				listener.rateFragment.simIds = new ArrayList<>();
				listener.rateFragment.phoneNumbers = new ArrayList<>();
				listener.rateFragment.alpha2Codes = new ArrayList<>();

				JSONArray jsonArray = new JSONArray(json);
				List<SimFromServer> simlist = new ArrayList<>();

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					// Any entry missing one of the four fields throws JSONException, which aborts
					// the whole list rather than skipping that entry.
					SimFromServer tmpSim = new SimFromServer(object.getLong(SimField.ID.toString()),
							object.getString(SimField.NUMBER.toString()),
							object.getBoolean(SimField.VALIDATED.toString()),
							object.getBoolean(SimField.BLOCKED.toString()));
					// Example: validated true and blocked false is kept; validated false, or
					// blocked true, is dropped.
					if (tmpSim.isValidated() && !tmpSim.isBlocked()) simlist.add(tmpSim);
				}

				listener.rateFragment.populateSims(simlist);

			} catch (JSONException e) {
				Log.e("WOW", "--  Error en onResponse callListSims --");
				Log.e("WOW", "Error: " + e.toString());
				listener.rateFragment.hideProgress();
				listener.rateFragment.showError();
			}
		} else {
			listener.rateFragment.hideProgress();
			listener.rateFragment.showError();
		}
	}
}
