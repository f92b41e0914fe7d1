/*
 * Accepts the SIM-list body, creates a Handler on the delivering thread's looper, stores it in
 * RateFragment.handler and posts a ParseSimsRunnable, so parsing runs in a later message-loop
 * turn.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class ListSimsResponseListener implements Response.Listener<String> {
	final RateFragment rateFragment;

	ListSimsResponseListener(RateFragment fragment) {
		rateFragment = fragment;
	}
	@Override public void onResponse(final String json) {
		Handler handler;
		handler = new Handler();
		ParseSimsRunnable parseRunnable = new ParseSimsRunnable(this, json);
		rateFragment.handler = handler;
		handler.post(parseRunnable);
	}
}
