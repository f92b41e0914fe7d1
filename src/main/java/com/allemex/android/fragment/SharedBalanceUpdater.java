/*
 * Applies a shared-balance response to App.userData and then tells the listener to refresh the
 * balances. An empty body resets the balance and the count to zero. Otherwise both values are read
 * from the JSON keys named by SharedBalanceField.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.App;
import com.allemex.android.config.SharedBalanceField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class SharedBalanceUpdater implements Runnable {

    final PrefixResponseListener balanceFragment;
    final String json;

    SharedBalanceUpdater(PrefixResponseListener prefixResponseListener, String str) {
        this.balanceFragment = prefixResponseListener;
        this.json = str;
    }

    @Override
    public void run() {
        if (json.isEmpty()) {
            App.userData.setSharedBalanceIn(BigDecimal.valueOf(0.0d));
            App.userData.setSharedBalanceIn_sum(0);
        } else {
            try {
                JSONObject jSONObject = new JSONObject(json);
                // BigDecimal.valueOf uses the double's string form, so a balance of 12.5 is stored
                // as 12.5 with scale 1.
                App.userData.setSharedBalanceIn(BigDecimal.valueOf(jSONObject.getDouble(SharedBalanceField.BALANCE.toString())));
                App.userData.setSharedBalanceIn_sum(jSONObject.getInt(SharedBalanceField.COUNT_SHARED.toString()));
            } catch (JSONException ex) {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
                Log.e("WOW", "Error 1: " + ex.getMessage());
            } catch (NumberFormatException ex) {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
                Log.e("WOW", "Error 2: " + ex.getMessage());
            }
        }
        balanceFragment.listener.updateBalances();
    }
}
