/*
 * Stores the incoming shared balance in App.userData. A non-empty body is read as a JSON object:
 * its balance becomes a BigDecimal and its share count an int. An empty body resets both to zero.
 * Parse failures are only logged.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.config.SharedBalanceField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class SharedBalanceInListener implements Response.Listener<String> {

  final PresentationFragment fragment;

  SharedBalanceInListener(PresentationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response) {
    if (!response.isEmpty()) {
      try {
        JSONObject object = new JSONObject(response);
        // BigDecimal.valueOf goes through Double.toString, so 12.5 stays 12.5. A NaN or infinite
        // value throws NumberFormatException, caught below.
        App.userData.setSharedBalanceIn(BigDecimal.valueOf(object.getDouble(SharedBalanceField.BALANCE.toString())));
        // If this line throws, the balance set just above is already stored while the count keeps
        // its earlier value.
        App.userData.setSharedBalanceIn_sum(object.getInt(SharedBalanceField.COUNT_SHARED.toString()));
      } catch (JSONException e) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
        Log.e("WOW", "Error 1: " +e.getMessage());
      } catch (NumberFormatException e) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
        Log.e("WOW", "Error 2: " +e.getMessage());
      }
    } else {
      App.userData.setSharedBalanceIn(BigDecimal.valueOf(0.0));
      App.userData.setSharedBalanceIn_sum(0);
    }
  }
}
