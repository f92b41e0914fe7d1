package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.config.SharedAccountField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener para capturar la respuesta del server
 */
class SharedBalanceResponseListener implements Response.Listener<String> {

	final ShareBalanceOutFragment owner;

	SharedBalanceResponseListener(ShareBalanceOutFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onResponse(String response) {
		JSONObject json = null;
		if (!response.isEmpty()) {
			try {
				JSONObject parsed = new JSONObject(response);
				json = parsed;
				
				App.userData.setSharedBalanceOut(BigDecimal.valueOf(json.getDouble(SharedAccountField.BALANCE
						.toString())));
				App.userData.setSharedBalanceOut_sum(json.getInt(SharedAccountField.COUNT_SHARED
						.toString()));

				String str = owner.totalBalanceText.getText().toString();
				owner.totalBalanceText.setText(
						String.format(
								"%.2f %s", 
								new Object[] { App.userData.getSharedBalanceOut(), 
										str }));
				return;
			} catch (JSONException e) {
				Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
				Log.e("WOW", "Error 1: " + e.getMessage());
				return;
			} catch (NumberFormatException e) {
				Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
				Log.e("WOW", "Error 2: " + e.getMessage());
				return;
			}
		}
		App.userData.setSharedBalanceOut(BigDecimal.valueOf(0.0D));
		App.userData.setSharedBalanceOut_sum(0);
	}

}
