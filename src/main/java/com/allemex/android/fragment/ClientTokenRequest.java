/*
 * Volley string request that decodes the response body with the charset named by
 * StringProvider.decodeText1() and sends App.clientToken as its single header. The caller supplies
 * the method, URL and both listeners. An unsupported charset becomes a ParseError and is delivered
 * to the error listener.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class ClientTokenRequest extends StringRequest {
	final BalanceFragment fragment;

	ClientTokenRequest(BalanceFragment fragment,
					   int method,
					   String requestURL,
                       Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
		super(method, requestURL, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String utf8String = null;
		try {
			// An unsupported charset name throws here; the catch below turns it into a ParseError
			// instead of letting it escape parsing.
			utf8String = new String(response.data, StringProvider.decodeText1());
			return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String,String> params = new HashMap<>();
		// App.clientToken is read each time Volley asks for headers, not at construction, so a
		// token set after the request was built is still sent.
		params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
		return params;
	}
}
