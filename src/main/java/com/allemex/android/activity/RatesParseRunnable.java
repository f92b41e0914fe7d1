/*
 * Turns the rates response, a JSON array of price plans, into the lists behind
 * RateChangeActivity's rates spinner. For each plan it reads the id, name and description, mapping
 * the name and description through getStringByName, after a placeholder entry placed first. On
 * success the lists replace the activity's, loading is hidden, the change button is disabled and a
 * new TitleSpinnerAdapter is set on the spinner. On bad JSON, loading is hidden and the generic
 * error alert is shown.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.adapter.TitleSpinnerAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.config.PricePlanSummaryField;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RatesParseRunnable implements Runnable {
    final com.allemex.android.activity.RatesResponseListener listener;
    final String body;

    RatesParseRunnable(com.allemex.android.activity.RatesResponseListener listener1, String s) {
        listener = listener1;
        body = s;
    }

    @Override
    public void run() {
        try {
            JSONArray jArray = new JSONArray(body);
            // The three lists are rebuilt in parallel, so spinner position i maps to index i in
            // each of them. They reach the activity only once every plan is read.
            ArrayList<Integer> rateIds = new ArrayList<Integer>();
            ArrayList<String> rateDescriptions = new ArrayList<String>();
            ArrayList<String> rateCodes = new ArrayList<String>();
            // Position 0 is the rate_select placeholder with id 0 and an empty code, which
            // RateSpinnerListener treats as no choice.
            rateIds.add(0);
            rateDescriptions.add(listener.activity.getResources().getString(R.string.rate_select));
            rateCodes.add("");
            // e.g. an array of two plans yields three entries per list, with the plans at
            // positions 1 and 2. An empty array leaves only the placeholder.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                int id = jsonObject.getInt(PricePlanSummaryField.ID.toString());
                String name = jsonObject.getString(PricePlanSummaryField.NOMBRE_PLAN_PRECIOS.toString());
                String description = jsonObject.getString(PricePlanSummaryField.DESCRIPCION.toString());
                rateIds.add(id);
                rateDescriptions.add(listener.activity.getStringByName(name));
                rateCodes.add(listener.activity.getStringByName(description));
            }
            listener.activity.rateIds = rateIds;
            listener.activity.rateDescriptions = rateDescriptions;
            listener.activity.rateCodes = rateCodes;
            listener.activity.hideLoading();
            // Selection and button are reset so no choice made against the previous lists stays
            // active.
            listener.activity.ratesSpinner.setSelection(0);
            listener.activity.changeRateButton.setEnabled(false);
            // The adapter is given the rateDescriptions just assigned, so the shown entries line
            // up by position with rateIds and rateCodes.
            TitleSpinnerAdapter adapter = new TitleSpinnerAdapter(listener.activity, R.layout.custom_spinner_1, listener.activity.rateDescriptions);
            adapter.setDropDownViewResource(R.layout.custom_spinner_2_dropdown);
            listener.activity.ratesSpinner.setAdapter(adapter);
        } catch (JSONException e) {
            // A missing field throws mid-loop; the activity and the spinner keep their previous lists.
            Log.e("WOW", "--  Error en onResponse callRatesDetail --");
            Log.e("WOW", "Error: " + e.getMessage());
            listener.activity.hideLoading();
            DialogUtils.showAlert(listener.activity, null, listener.activity.getResources().getString(R.string.generic_error));
        }
    }
}
