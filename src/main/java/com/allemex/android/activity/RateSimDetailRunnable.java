/*
 * Reads the current price plan from the response JSON, stores its id in the activity's
 * selectedIndex and shows its name and description in yourRateLabel. Whether parsing succeeds or
 * fails, it then calls requestAccountInfo, so the account request follows in both cases.
 */
package com.allemex.android.activity;

import android.text.Html;
import android.util.Log;

import com.allemex.android.config.PricePlanField;

import org.json.JSONException;
import org.json.JSONObject;

class RateSimDetailRunnable implements Runnable {
    final com.allemex.android.activity.RateSimDetailListener listener;
    final String body;

    RateSimDetailRunnable(com.allemex.android.activity.RateSimDetailListener listener1, String s) {
        listener = listener1;
        body = s;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // selectedIndex holds a plan id, not a spinner position; RateSpinnerListener compares
            // it with rateIds to keep the current plan from being chosen again.
            listener.activity.selectedIndex = jsonObject.getInt(PricePlanField.ID.toString());
            String name = jsonObject.getString(PricePlanField.NOMBRE_PLAN_PRECIOS.toString());
            String desc = jsonObject.getString(PricePlanField.DESCRIPCION.toString());
            // Name and description are keys mapped through getStringByName and joined as HTML,
            // e.g. name A and description B give <b>A</b><br /><br /><i>B</i>.
            String title = "<b>" + listener.activity.getStringByName(name) + "</b>";
            String description = title + "<br /><br /><i>" + listener.activity.getStringByName(desc) + "</i>";
            listener.activity.yourRateLabel.setText(Html.fromHtml(description));
            listener.activity.requestAccountInfo();
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callRateSimDetail --");
            Log.e("WOW", "Error: " + e.getMessage());
            listener.activity.requestAccountInfo();
        }
    }
}
