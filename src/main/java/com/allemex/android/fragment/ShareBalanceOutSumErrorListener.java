package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener para capturar el error del server
 */
class ShareBalanceOutSumErrorListener implements Response.ErrorListener {

	final ShareBalanceOutFragment owner;

	ShareBalanceOutSumErrorListener(
			ShareBalanceOutFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
    }

}
