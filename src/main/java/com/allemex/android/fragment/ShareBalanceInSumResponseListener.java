package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.config.SharedBalanceField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the received shared balance and puts the amount in front of the total text; the list
 * parse (ShareBalanceParseRunnable) appends the currency symbol.
 */
class ShareBalanceInSumResponseListener implements Response.Listener<String> {
    final ShareBalanceInFragment owner;

    ShareBalanceInSumResponseListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        if (!response.isEmpty()) {
            try {
                JSONObject json = new JSONObject(response);
                App.userData.setSharedBalanceIn(BigDecimal.valueOf(json.getDouble(SharedBalanceField.BALANCE.toString())));
                App.userData.setSharedBalanceIn_sum(json.getInt(SharedBalanceField.COUNT_SHARED.toString()));

                String str = owner.totalBalance.getText().toString();
                owner.totalBalance.setText(String.format("%.2f%s", App.userData.getSharedBalanceIn(), str));
            } catch (JSONException e) {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
                Log.e("WOW", "Error 1: " + e.getMessage());
            } catch (NumberFormatException e) {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
                Log.e("WOW", "Error 2: " + e.getMessage());
            }
        } else {
            App.userData.setSharedBalanceIn(BigDecimal.valueOf(0.0));
            App.userData.setSharedBalanceIn_sum(0);
        }
    }
}
