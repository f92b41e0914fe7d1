/*
 * Parses the country response body as a JSON array and hands it to a CountryLoader AsyncTask. The
 * loader's context is set to the application context before execute. It runs from the handler that
 * CountryResponseListener posts to.
 */
package com.allemex.android.activity;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

class CountryParseRunnable implements Runnable {
    final com.allemex.android.activity.CountryResponseListener listener;
    final String body;

    CountryParseRunnable(com.allemex.android.activity.CountryResponseListener listener1, String s) {
        listener = listener1;
        body = s;
    }

    @Override
    public void run() {
        try {
            JSONArray result = new JSONArray(body);
            com.allemex.android.task.CountryLoader loader = new com.allemex.android.task.CountryLoader();
            loader.context = listener.activity.getApplicationContext();
            loader.execute(new JSONArray[] {result});
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callGetCountry --");
            Log.e("WOW", "Error: " + e.getMessage());
        }
    }
}
