/*
 * Handles a failed call-record request by closing the in-call activity with RESULT_CANCELED, and
 * attaches the HTTP status as a result extra when it is one of seven listed codes.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CdrErrorListener implements Response.ErrorListener {
	private final WhileCallFragment fragment;

	CdrErrorListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Intent data = new Intent();

		NetworkResponse networkResponse = error.networkResponse;

		// A status is read only when a response with a body came back; a failure with no response
		// or no body goes to the else branch and carries no result extra.
		if ((networkResponse != null) && (networkResponse.data != null)) {
			int statusCode = networkResponse.statusCode;

			switch (statusCode) {
			case 401:
				data.putExtra("result", 401);
				break;
			case 402:
				data.putExtra("result", 402);
				break;
			case 403:
				data.putExtra("result", 403);
				break;
			case 404:
				data.putExtra("result", 404);
				break;
			case 409:
				data.putExtra("result", 409);
				break;
			case 410:
				data.putExtra("result", 410);
				break;
			case 417:
				data.putExtra("result", 417);
				break;
			// Any other status, for example 500, is only logged, so the returned Intent has no
			// result extra.
			default:
				Log.e("WOW", "--  Error en onResponse callCdr --");
				Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
				break;
			}
		} else {
			Log.e("WOW", "--  Error en onResponse callCdr --");
			Log.e("WOW", "Error: No response from server");
		}

		// The activity finishes on every error path, with or without a result extra.
		fragment.getActivity().setResult(Activity.RESULT_CANCELED, data);
		fragment.getActivity().finish();
	}
}
