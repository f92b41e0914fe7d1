/*
 * Turns a JSON price-plan reply into an HTML summary for the contact detail rate dialog. It reads
 * the plan name, an optional call setup price and a list of per-minute rates, and appends each
 * price in the user's currency. It then finds the regions of the active SIM number and the
 * contact's number for the dialog. Any failure along the way hides loading and shows an error
 * alert instead of the dialog.
 */
package com.allemex.android.activity;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.PricePlanRateField;
import com.allemex.android.alert.DialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class RatesLoadTask implements Runnable
{
    final CallRateSuccessListener listener;
    final String response;

    RatesLoadTask(final CallRateSuccessListener listener, final String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            final String currency = SessionUtils.getCurrencySymbol(this.listener.activity.getApplicationContext());
            final JSONObject jsonObject = new JSONObject(this.response);
            // getString and getJSONArray throw when the plan name or the rate list is missing,
            // which lands in the catch. Only the setup price is optional.
            String planName = jsonObject.getString(PricePlanRateField.NOMBRE_PLAN_PRECIOS.toString());
            final double optDouble = jsonObject.optDouble(PricePlanRateField.ESTABLECIMIENTO.toString(), -1.0);
            final JSONArray jsonArray = jsonObject.getJSONArray(PricePlanRateField.TARIFAS.toString());
            planName = "<b>" + this.listener.activity.getResourceString(planName) + "</b>";
            String s;
            // -1.0 means the plan has no call setup price
            if (optDouble == -1.0) {
                s = planName + "<br /><br />" + this.listener.activity.getResources().getString(R.string.call_setup_no);
            }
            else {
                // Example: a setup price of 0.15 with symbol $ gives "<b> 0.150 $</b>".
                // String.format uses the default locale, so the decimal separator may be a comma.
                s = planName + "<br /><br />" + this.listener.activity.getResources().getString(R.string.call_setup) + "<b> " + String.format("%.3f", optDouble) + " " + currency + "</b>";
            }
            String html = s + "<br />";
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject rate = jsonArray.getJSONObject(i);
                final Double price = rate.getDouble(PricePlanRateField.PRECIO.toString());
                final boolean isLast = rate.getBoolean(PricePlanRateField.LAST.toString());
                // An entry that is both first and last gets no label. A non-last entry gets the
                // first-five-minutes label. A later last entry gets the "more" label after an
                // extra blank line. Example: rates [0.05 not last, 0.02 last] give the first label
                // with 0.050/min, then a blank line, the more label and 0.020/min.
                if (isLast && i == 0) {
                    html = html + "<br /><b>" + String.format("%.3f", price) + " " + currency + "/min </b>";
                }
                else if (!isLast) {
                    final String withLabel = html + "<br />" + this.listener.activity.getResources().getString(R.string.first_five_minutes);
                    html = withLabel + "<br /><b>" + String.format("%.3f", price) + " " + currency + "/min </b>";
                }
                else {
                    final String withLabel = html + "<br /><br />" + this.listener.activity.getResources().getString(R.string.first_five_minutes_more);
                    html = withLabel + "<br /><b>" + String.format("%.3f", price) + " " + currency + "/min </b>";
                }
            }
            // Both numbers are parsed with the user's country code; their regions pick the dialog's
            // flags. A throw here also ends in the catch below.
            final com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            final String ownNumber = phoneUtil.getRegionCodeForNumber(phoneUtil.parse(App.activeSim.getPhoneNumber(), App.userData.getCountryCode2()));
            final String contactNumber = phoneUtil.getRegionCodeForNumber(phoneUtil.parse(this.listener.activity.contactNumber, App.userData.getCountryCode2()));
            if (this.listener.activity.progressDialog != null && this.listener.activity.progressDialog.isShowing()) {
                this.listener.activity.progressDialog.cancel();
            }
            this.listener.activity.showRateDetail(ownNumber, contactNumber, html);
            // Loading is hidden on both the success path and the catch path.
            this.listener.activity.hideLoading();
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            DialogUtils.logDebug("Unexpected output");
            this.listener.activity.hideLoading();
            DialogUtils.showAlert(this.listener.activity, "", this.listener.activity.getResources().getString(R.string.error_rates));
        }
    }
}
