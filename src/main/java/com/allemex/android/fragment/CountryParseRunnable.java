/*
 * Runnable posted by CountryResponseListener. It parses the currency response, a JSON array of
 * objects, into the fragment's currencyCodes list and binds that list to the currency spinner
 * through a TitleSpinnerAdapter. A malformed body is only logged.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.adapter.TitleSpinnerAdapter;
import com.allemex.android.config.CurrencyField;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CountryParseRunnable implements Runnable {
    final CountryResponseListener listener;
    final String responseBody;

    CountryParseRunnable(CountryResponseListener countryResponseListener, String response) {
        listener = countryResponseListener;
        responseBody = response;
    }

    @Override
    public void run() {
        try {
            // The list is replaced before parsing starts. A JSONException partway through leaves
            // currencyCodes holding the codes read so far, while the spinner keeps its previous
            // adapter.
            listener.fragment.currencyCodes = new ArrayList<>();
            JSONArray response = new JSONArray(responseBody);
            for(int i = 0; i < response.length(); i++){
                JSONObject jsonObject = response.getJSONObject(i);
                // Each element must be an object that has the CurrencyField.CODE key. A missing
                // key or a non-object element throws and ends the loop. For example, two objects
                // yield a two-item list in server order, with the first object at position 0.
                String currencyCode = jsonObject.getString(CurrencyField.CODE.toString());
                listener.fragment.currencyCodes.add(currencyCode);
            }

            // The adapter is given the same list instance, so a spinner position maps directly to
            // an index in currencyCodes, which registerUser relies on.
            TitleSpinnerAdapter dataAdapter = new TitleSpinnerAdapter(listener.fragment.getActivity(), R.layout.custom_spinner_1, listener.fragment.currencyCodes);
            dataAdapter.setDropDownViewResource(R.layout.custom_spinner_2_dropdown);
            listener.fragment.currencySpinner.setAdapter(dataAdapter);
        } catch (JSONException e) {
            Log.e("WOW","--  Error en onResponse callGetCountry --");
            Log.e("WOW","Error: "+e.getMessage());
        }
    }
}
