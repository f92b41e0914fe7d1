/*
 * Turns a JSON rate response into an HTML message and shows it in RateDetailActivity's rate
 * dialog, running as a Runnable on whatever thread it is posted to. It reads the plan name, an
 * optional setup cost and the rate rows, appends one block per row, then shows the dialog and
 * hides the loading indicator. If a required key is missing or has the wrong type, it hides the
 * indicator and shows a generic error alert instead.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.config.PricePlanRateField;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.util.MoneyUtils;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RateDetailParser implements Runnable {
    final RateDetailSuccessListener listener;
    final String response;

    RateDetailParser(RateDetailSuccessListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            String currencySymbol;
            // Without user data, the currency unit falls back to the literal EUR.
            if (App.userData != null) {
                currencySymbol = App.userData.getCurrencySymbol();
            } else {
                currencySymbol = "EUR";
            }
            JSONObject json_obj = new JSONObject(this.response);
            String name_plan = json_obj.getString(PricePlanRateField.NOMBRE_PLAN_PRECIOS.toString());
            // A missing or non-numeric setup cost reads as -1.0, which the check below treats as
            // no setup charge. A real cost prints through String.valueOf, so 0.15 shows as 0.15
            // and 1 as 1.0.
            double cost_setup = json_obj.optDouble(PricePlanRateField.ESTABLECIMIENTO.toString(), -1.0d);
            JSONArray json_rates = json_obj.getJSONArray(PricePlanRateField.TARIFAS.toString());
            String message = "<b>" + this.listener.activity.getStringByName(name_plan) + "</b>";
            if (cost_setup == -1.0d) {
                message = message + "<br /><br />" + this.listener.activity.getResources().getString(R.string.call_setup_no);
            } else {
                message = message + "<br /><br />" + this.listener.activity.getResources().getString(R.string.call_setup) + "<b> " + String.valueOf(cost_setup) + " " + currencySymbol + "</b>";
            }
            message = message + "<br />";
            for (int i = 0; i < json_rates.length(); i++) {
                JSONObject json_rate_row = json_rates.getJSONObject(i);
                BigDecimal rate_price = BigDecimal.valueOf(json_rate_row.getDouble(PricePlanRateField.PRECIO.toString()));
                boolean rate_last = json_rate_row.getBoolean(PricePlanRateField.LAST.toString());
                BigDecimal round_rate = MoneyUtils.round(rate_price, 2);
                // A row flagged last at index 0 prints the rate alone. A last row later in the
                // array is headed first_five_minutes_more, and a row not flagged last is headed
                // first_five_minutes. Each price first goes through MoneyUtils.round with scale 2.
                if (rate_last && i == 0) {
                    message = message + "<br /><b>" + round_rate + " " + currencySymbol + "/min</b>";
                } else if (rate_last) {
                    message = message + "<br /><br />" + this.listener.activity.getResources().getString(R.string.first_five_minutes_more);
                    message = message + "<br /><b>" + round_rate + " " + currencySymbol + "/min </b>";
                } else {
                    message = message + "<br />" + this.listener.activity.getResources().getString(R.string.first_five_minutes);
                    message = message + "<br /><b>" + round_rate + " " + currencySymbol + "/min </b>";
                }
            }
            // The dialog gets the activity's countryCode and the alpha-2 code at the location
            // spinner's position when this runs.
            this.listener.activity.showRateDialog(this.listener.activity.countryCode, this.listener.activity.alpha2List.get(this.listener.activity.locationSpinner.getSelectedItemPosition()), message);
            this.listener.activity.hideLoading();
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callRateSimToNumberDetail --");
            Log.e("WOW", "Error: " + e.getMessage());
            this.listener.activity.hideLoading();
            DialogUtils.showAlert(this.listener.activity, null, this.listener.activity.getResources().getString(R.string.generic_error));
        }
    }
}
