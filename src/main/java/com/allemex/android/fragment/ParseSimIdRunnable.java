package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.config.IdentifierField;

import org.json.JSONException;
import org.json.JSONObject;

class ParseSimIdRunnable implements Runnable {

	final AddSimResponseListener listener;
	final String response;
	
	ParseSimIdRunnable(AddSimResponseListener listener, String response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
        try {
            JSONObject json = new JSONObject(response);
            listener.owner.simId = String.valueOf(json.getInt(IdentifierField.ID.toString()));
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callAddSim --");
            Log.e("WOW", "Error: " + e.getMessage());
        }
    
	}

}
