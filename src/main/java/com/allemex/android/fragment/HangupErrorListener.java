/*
 * Handles a failed hang-up request: it logs whether a status came back, turns the hang-up button
 * red again and closes the in-call activity with RESULT_CANCELED and an empty result.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.allemex.android.R;

class HangupErrorListener implements Response.ErrorListener {
	private final WhileCallFragment fragment;

	HangupErrorListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Intent data = new Intent();

		NetworkResponse networkResponse = error.networkResponse;

		// Unlike the call-record error path, no status is copied into the result, so the caller
		// cannot tell one failure from another.
		if ((networkResponse != null) && (networkResponse.data != null)) {
			int statusCode = networkResponse.statusCode;

			Log.e("WOW", "--  Error en onResponse hangup --");
			Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
		} else {
			Log.e("WOW", "--  Error en onResponse hangup --");
			Log.e("WOW", "Error: No response from server");
		}

		fragment.hangupButton.applyStyle(R.style.LightFABColorRed);

		fragment.getActivity().setResult(Activity.RESULT_CANCELED, data);
		fragment.getActivity().finish();
	}
}
