/*
 * Parses a JSON array of currency objects on the main thread and fills the FinishSignupFragment
 * currency spinner with their codes. FinishSignupCountryResponseListener creates it with the raw
 * response body. It rebuilds fragment.currencyCodes and then swaps in a new adapter over that
 * list.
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

class FinishSignupCountryParseRunnable implements Runnable {
    final FinishSignupCountryResponseListener listener;
    final String json;

    FinishSignupCountryParseRunnable(FinishSignupCountryResponseListener listener,
                          String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // A fresh list is assigned before parsing, so a repeated response replaces the earlier
            // codes instead of appending duplicates.
            listener.fragment.currencyCodes = new ArrayList<String>();

            // If the body is not a JSON array, this throws JSONException and the spinner keeps its
            // previous adapter.
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonCurrency = jsonArray.getJSONObject(i);
                // getString throws when an element lacks the field named by CurrencyField.CODE.
                // That aborts the whole parse: codes already added stay in currencyCodes, but no
                // adapter is set. For example, a three-element array whose second element lacks
                // the field leaves one code in the list and the spinner unchanged.
                String currencyCode = jsonCurrency.getString(CurrencyField.CODE.toString());
                listener.fragment.currencyCodes.add(currencyCode);
            }

            // An empty array still reaches this point, and the spinner gets an adapter over an
            // empty list.
            TitleSpinnerAdapter dataAdapter =
                    new TitleSpinnerAdapter(
                            listener.fragment.getActivity(),
                            R.layout.custom_spinner_1,
                            listener.fragment.currencyCodes);
            dataAdapter.setDropDownViewResource(R.layout.custom_spinner_2_dropdown);
            listener.fragment.currencySpinner.setAdapter(dataAdapter);
        } catch (JSONException e) {
            // Parse failures are only logged; the user sees no message.
            Log.e("WOW", "--  Error en onResponse callGetCountry --");
            Log.e("WOW", "Error: " + e.getMessage());
        }
        return;
    }
}
