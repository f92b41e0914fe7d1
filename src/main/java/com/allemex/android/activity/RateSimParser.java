/*
 * Parses a JSON rate response for a chosen line type into an HTML message for RateDetailActivity's
 * rate dialog. It reads the plan name, optional setup cost and rate rows in turn, adds one block
 * per row, then shows the dialog and hides loading. A missing or mistyped required key instead
 * logs the error, hides loading and shows a generic error alert.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.config.PricePlanRateField;
import com.allemex.android.alert.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same layout as RateDetailParser, but the title adds the line type label and prices are printed
 * with three decimals.
 */
class RateSimParser implements Runnable {
    final RateSimResponseListener listener;
    final String response;

    RateSimParser(RateSimResponseListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            String currencySymbol;
            // With no user data, the currency falls back to EUR.
            if (App.userData != null) {
                currencySymbol = App.userData.getCurrencySymbol();
            } else {
                currencySymbol = "EUR";
            }
            JSONObject json_obj = new JSONObject(this.response);
            String name_plan = json_obj.getString(PricePlanRateField.NOMBRE_PLAN_PRECIOS.toString());
            // optDouble returns -1.0 for an absent or non-numeric setup cost, and that sentinel
            // selects the no-setup text.
            double cost_setup = json_obj.optDouble(PricePlanRateField.ESTABLECIMIENTO.toString(), -1.0d);
            JSONArray json_rates = json_obj.getJSONArray(PricePlanRateField.TARIFAS.toString());
            // listener.phoneLabel is the line type label given to RateSimResponseListener's constructor.
            String message = "<b>" + this.listener.activity.getStringByName(name_plan) + " / " + this.listener.phoneLabel + "</b>";
            if (cost_setup == -1.0d) {
                message = message + "<br /><br />" + this.listener.activity.getResources().getString(R.string.call_setup_no);
            } else {
                // %.3f follows the default locale, so 0.05 prints as 0.050, or as 0,050 where the
                // locale uses a decimal comma.
                message = message + "<br /><br />" + this.listener.activity.getResources().getString(R.string.call_setup) + "<b> " + String.format("%.3f", new Object[]{Double.valueOf(cost_setup)}) + " " + currencySymbol + "</b>";
            }
            message = message + "<br />";
            for (int i = 0; i < json_rates.length(); i++) {
                JSONObject json_rate_row = json_rates.getJSONObject(i);
                // Prices are formatted without a separate rounding step, so 0.0456 shows as 0.046.
                Double rate_price = Double.valueOf(json_rate_row.getDouble(PricePlanRateField.PRECIO.toString()));
                boolean rate_last = json_rate_row.getBoolean(PricePlanRateField.LAST.toString());
                // Index 0 flagged last prints only the rate. A later last row is headed
                // first_five_minutes_more, and a row not flagged last is headed
                // first_five_minutes.
                if (rate_last && i == 0) {
                    message = message + "<br /><b>" + String.format("%.3f", new Object[]{rate_price}) + " " + currencySymbol + "/min</b>";
                } else if (rate_last) {
                    message = message + "<br /><br />" + this.listener.activity.getResources().getString(R.string.first_five_minutes_more);
                    message = message + "<br /><b>" + String.format("%.3f", new Object[]{rate_price}) + " " + currencySymbol + "/min </b>";
                } else {
                    message = message + "<br />" + this.listener.activity.getResources().getString(R.string.first_five_minutes);
                    message = message + "<br /><b>" + String.format("%.3f", new Object[]{rate_price}) + " " + currencySymbol + "/min </b>";
                }
            }
            // The alpha-2 code is read from the location spinner's position when this runs, so a
            // selection changed while the request was pending is the one the dialog shows.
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
