/*
 * Parses a shared-balance response body into App.userData, then asks the listener's fragment to
 * refresh its balances. A non-empty body must be a JSON object with balance and shared-count
 * fields; an empty body sets both values to zero.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.App;
import com.allemex.android.config.SharedAccountField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class SharedBalanceParseRunnable implements Runnable {
    final FragmentLoadListener fragment;
    final String responseBody;

    SharedBalanceParseRunnable(FragmentLoadListener fragment, String responseBody) {
        this.fragment = fragment;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // responseBody must be non-null, because isEmpty on null throws.
        if(!responseBody.isEmpty()){
            try {
                JSONObject jObject = new JSONObject(responseBody);
                // The balance is read as a double and wrapped with BigDecimal.valueOf, so 12.5
                // becomes 12.5. If getDouble succeeds but getInt then fails, the balance is
                // already updated while the count keeps its old value.
                App.userData.setSharedBalanceOut(BigDecimal.valueOf(jObject.getDouble(SharedAccountField.BALANCE.toString())));
                App.userData.setSharedBalanceOut_sum(jObject.getInt(SharedAccountField.COUNT_SHARED.toString()));
            } catch (JSONException e) {
                // Parse failures are only logged and leave the earlier values in place.
                Log.e("WOW","--  Error en onResponse callSumSharedBalanceOut --");
                Log.e("WOW","Error 1: "+e.getMessage());
            } catch (NumberFormatException anfe) {
                Log.e("WOW","--  Error en onResponse callSumSharedBalanceOut --");
                Log.e("WOW","Error 2: "+anfe.getMessage());
            }
        } else {
            App.userData.setSharedBalanceOut(BigDecimal.valueOf(0.0));
            App.userData.setSharedBalanceOut_sum(0);
        }
        // Runs on every path, including after a logged parse error, so the fragment redraws from
        // whatever App.userData now holds.
        fragment.fragment.updateBalances();
    }
}
