/*
 * On a successful hang-up reply, whatever its body, it clears App.firstRun and the fragment's
 * callEnded flag and closes the in-call activity with RESULT_OK.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.allemex.android.app.App;

class HangupResponseListener implements Response.Listener<String> {
	private final WhileCallFragment fragment;

	HangupResponseListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		App.firstRun = false;
		fragment.callEnded = false;

		Intent data = new Intent();

		fragment.getActivity().setResult(Activity.RESULT_OK, data);
		fragment.getActivity().finish();
	}
}
