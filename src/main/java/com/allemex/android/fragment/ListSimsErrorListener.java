/*
 * Handles a failed SIM-list request for RateFragment. A 410 Gone status logs the session out
 * through SessionUtils. A 403, any other status, or an error without a response or body stops the
 * progress indicator and shows the error panel.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

import org.apache.http.HttpStatus;

class ListSimsErrorListener implements Response.ErrorListener {
	final RateFragment rateFragment;

	ListSimsErrorListener(RateFragment fragment) {
		rateFragment = fragment;
	}
	@Override public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		// Volley timeouts and connection failures carry no networkResponse, so both checks send
		// such errors to the no-response branch at the bottom.
		if (response != null && response.data != null) {
			switch (response.statusCode) {
				case HttpStatus.SC_FORBIDDEN:
					rateFragment.hideProgress();
					rateFragment.showError();
					break;
				case HttpStatus.SC_GONE:
					SessionUtils.logout(rateFragment.getActivity(), rateFragment.getActivity().getBaseContext());
					break;
				default:
					Log.e("WOW", "--  Error en onResponse callListSims --");
					// Obtain HTTP Response Code
					Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
					rateFragment.hideProgress();
					rateFragment.showError();
					break;
			}
		}
		else {
			Log.e("WOW", "--  Error en onResponse callListSims --");
			Log.e("WOW", "Error: No response from server");
			rateFragment.hideProgress();
			rateFragment.showError();
		}
	}
}
