/*
 * Volley error callback for a user data request. It writes one fixed message at error level and
 * does not log the VolleyError passed in.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure is only logged: App.userData keeps its values and the balances are not refreshed.
 */
class BalanceUserDataErrorListener implements Response.ErrorListener {
	private final BalanceFragment fragment;

	BalanceUserDataErrorListener(BalanceFragment balanceFragment) {
		fragment = balanceFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("WOW", "--  Error en onResponse callUserData --");
	}
}
