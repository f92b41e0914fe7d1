/*
 * Volley string request for the hang-up endpoint whose only customisation is the client token
 * header; unlike CdrRequest, it sends no form parameters and no location headers.
 */
package com.allemex.android.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;

import java.util.HashMap;
import java.util.Map;

class HangupRequest extends StringRequest {
	private final WhileCallFragment fragment;

	HangupRequest(WhileCallFragment fragment, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public Map<String, String> getHeaders() {
		// The token is read from App each time the headers are built.
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
		return headers;
	}
}
