/*
 * Stores the shared-out totals from a JSON reply in App.userData: the amount as a BigDecimal and
 * the count as an int. An empty reply resets both to zero. Malformed JSON or a missing key is only
 * logged, and stored values stay as they were, except that a balance read before the failure is
 * already saved.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.config.SharedAccountField;
import com.allemex.android.app.App;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class SumSharedBalanceOutSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;

    SumSharedBalanceOutSuccessListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // response is assumed non-null. Only the empty string takes the reset branch.
        if (!response.isEmpty()) {
            try {
                JSONObject responseOBJ = new JSONObject(response);
                double balance = responseOBJ.getDouble(SharedAccountField.BALANCE.toString());
                // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the
                // long binary expansion that new BigDecimal(0.1) gives.
                BigDecimal decimal = BigDecimal.valueOf(balance);
                App.userData.setSharedBalanceOut(decimal);
                // If this key is missing, the balance above is already stored and only the count
                // stays stale. getInt truncates a numeric value, so 3.0 gives 3.
                int sum = responseOBJ.getInt(SharedAccountField.COUNT_SHARED.toString());
                App.userData.setSharedBalanceOut_sum(sum);
            } catch (JSONException e1) {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
                Log.e("WOW", "Error 1: " + e1.getMessage());
            } catch (NumberFormatException e2) {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
                Log.e("WOW", "Error 2: " + e2.getMessage());
            }
        } else {
            // An empty body means no shared-out activity, so the amount is set to 0.0 and the
            // count to 0.
            App.userData.setSharedBalanceOut(BigDecimal.valueOf(0.0));
            App.userData.setSharedBalanceOut_sum(0);
        }
    }


}
