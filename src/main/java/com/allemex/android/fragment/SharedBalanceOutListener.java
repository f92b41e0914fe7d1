/*
 * Stores the outgoing shared balance in App.userData. A non-empty body is read as a JSON object
 * whose SharedAccountField balance becomes a BigDecimal and whose share count becomes an int. An
 * empty body resets both to zero. Parse failures are only logged.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.config.SharedAccountField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class SharedBalanceOutListener implements Response.Listener<String> {

  final PresentationFragment fragment;

  SharedBalanceOutListener(PresentationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response) {
    if (!response.isEmpty()) {
      try {
        JSONObject object = new JSONObject(response);
        // Double.toString underlies BigDecimal.valueOf, so 7.25 stays 7.25. A NaN or infinite
        // value throws NumberFormatException, handled by the second catch.
        App.userData.setSharedBalanceOut(BigDecimal.valueOf(object.getDouble(SharedAccountField.BALANCE.toString())));
        // If the count lookup fails here, the balance written just above remains while the count
        // keeps its previous value.
        App.userData.setSharedBalanceOut_sum(object.getInt(SharedAccountField.COUNT_SHARED.toString()));
      } catch (JSONException e) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
        Log.e("WOW", "Error 1: " +e.getMessage());
      } catch (NumberFormatException e) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
        Log.e("WOW", "Error 2: " +e.getMessage());
      }
    } else {
      App.userData.setSharedBalanceOut(BigDecimal.valueOf(0.0));
      App.userData.setSharedBalanceOut_sum(0);
    }
  }
}
