/*
 * Parses the client profile reply and copies its fields into the shared App.userData, then asks
 * the balance fragment to refresh on every handled path. A parse error stops at the first failing
 * field, so earlier setters keep their new values and later ones keep their old ones.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.App;
import com.allemex.android.config.ClientField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataParseRunnable implements Runnable {
	private final String response;
	private final UserDataResponseListener listener;

	UserDataParseRunnable(UserDataResponseListener listener, String response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		if (!response.isEmpty()) {
			try {
				JSONObject json = new JSONObject(response);

				App.userData.setId(json.getInt(ClientField.ID.toString()));
				App.userData.setClientType(json.getString(ClientField.CLIENT_TYPE.toString()));
				App.userData.setLogin(json.getString(ClientField.LOGIN.toString()));
				App.userData.setIsLocked(json.getBoolean(ClientField.LOCKED.toString()));
				App.userData.setIsValidated(json.getBoolean(ClientField.VALIDATED.toString()));
				// Balance goes through a double, and BigDecimal.valueOf uses its string form, so
				// 12.3 becomes exactly 12.3 rather than its binary expansion.
				App.userData.setBalance(BigDecimal.valueOf(json.getDouble(ClientField.BALANCE.toString())));
				App.userData.setFreeCalls(json.getInt(ClientField.FREE_CALLS.toString()));

				// Currency and country are nested objects; only the code, the symbol and the
				// two-letter country code are read from them.
				JSONObject currencyJson = json.getJSONObject(ClientField.CURRENCY.toString());
				App.userData.setCurrencyCode(currencyJson.getString(ClientField.CODE.toString()));
				App.userData.setCurrencySymbol(currencyJson.getString(ClientField.SYMBOL.toString()));

				JSONObject countryJson = json.getJSONObject(ClientField.COUNTRY.toString());
				App.userData.setCountryCode2(countryJson.getString(ClientField.ALFA2.toString()));
			} catch (JSONException e) {
				Log.e("WOW", "--  Error en onResponse callUserData --");
				Log.e("WOW", "Error 1: " + e.getMessage());
			} catch (NumberFormatException e) {
				Log.e("WOW", "--  Error en onResponse callUserData --");
				Log.e("WOW", "Error 2: " + e.getMessage());
			}
		} else {
			// An empty body only zeroes the shared incoming balance and its sum; every other field
			// keeps its previous value.
			App.userData.setSharedBalanceIn(BigDecimal.valueOf(0d));
			App.userData.setSharedBalanceIn_sum(0);
		}

		listener.fragment.updateBalances();
	}
}
