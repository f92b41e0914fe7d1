/*
 * Volley string request for the call-record endpoint: it sends the client token and location as
 * headers, and the pending SIM, dialled and selected SIM numbers as form parameters.
 */
package com.allemex.android.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.NumberField;

import java.util.HashMap;
import java.util.Map;

class CdrRequest extends StringRequest {
	private final WhileCallFragment fragment;

	CdrRequest(WhileCallFragment fragment, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);

		headers.put(HeaderName.LATITUDE.toString(), SessionUtils.getLatitude());
		if (!SessionUtils.getLatitude().equals("null") && !SessionUtils.getLatitude().equals("")) {
			headers.put(HeaderName.LATITUDE.toString(), SessionUtils.getLatitude());
		}
		// Longitude is sent only when it is neither the text "null" nor empty.
		if (!SessionUtils.getLongitude().equals("null") && !SessionUtils.getLongitude().equals("")) {
			headers.put(HeaderName.LONGITUDE.toString(), SessionUtils.getLongitude());
		}

		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// App.pendingSim and App.selectedSim must be non-null when the body is built.
		params.put(NumberField.NUMBER_A.toString(), App.pendingSim.getPhoneNumber());
		params.put(NumberField.NUMBER_B.toString(), fragment.phone);
		params.put(NumberField.NUMBER_C.toString(), App.selectedSim.getPhoneNumber());
		return params;
	}
}
