package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class CdrResponseListener implements Response.Listener<String> {
	final WhileCallFragment fragment;

	CdrResponseListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		// Parsing is posted, so it runs only after setCallActiveButtons() below returns.
		fragment.handler = new Handler();
		Runnable r = new CdrParseRunnable(this, response);
		fragment.handler.post(r);

		fragment.setCallActiveButtons();
	}
}
