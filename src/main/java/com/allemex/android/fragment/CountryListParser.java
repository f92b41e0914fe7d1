/*
 * Parses the currency response, a JSON array of objects, into the fragment's currencyCodes list
 * and gives that list to the currency spinner through a TitleSpinnerAdapter. It runs as the
 * Runnable that CountryListListener posts on the fragment's handler.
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

class CountryListParser implements Runnable {

    private final String response;
    private final CountryListListener countryListListener;

    CountryListParser(CountryListListener countryListListener, String response) {
        this.countryListListener = countryListListener;
        this.response = response;
    }

    @Override
    public void run() {


        try {
            // The list is replaced before parsing starts, so a JSONException partway through
            // leaves only the codes read so far, and the spinner keeps its previous adapter.
            countryListListener.fragment.currencyCodes = new ArrayList<>();
            JSONArray elements = new JSONArray(response);

            for (int i = 0; i < elements.length(); i++) {
                JSONObject element = elements.getJSONObject(i);
                countryListListener.fragment.currencyCodes.add(element.getString(CurrencyField.CODE.toString()));
            }
            // signUp reads currencyCodes by the spinner's selected position, so the list order is
            // the order the user picks from; an array of three objects yields positions 0 to 2.
            TitleSpinnerAdapter currencySpinnerAdapter = new TitleSpinnerAdapter(countryListListener.fragment.getActivity(), R.layout.custom_spinner_1, countryListListener.fragment.currencyCodes);

            currencySpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_2_dropdown);
            countryListListener.fragment.currencySpinner.setAdapter(currencySpinnerAdapter);
        } catch (JSONException e) {
            Log.e("WOW", "-- " + " Error en onResponse callGetCountry " + "--");
            Log.e("WOW", "Error: " + e.getMessage());
        }
    }
}
