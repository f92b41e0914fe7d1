/*
 * Volley string request for the call list that decodes the body with the charset named by
 * StringProvider and sends the client token and JSON content-type headers. Results go to the
 * listener and error listener passed in; the owner fragment is only stored.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.ContentType;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class CallListRequest extends StringRequest {
    final CallsServerFragment owner;

    CallListRequest(CallsServerFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result;
        try {
            // If the charset name returned by decodeText1 is unsupported, the String constructor
            // throws, and the request fails with a ParseError delivered to the error listener.
            String json = new String(response.data, StringProvider.decodeText1());
            // Cache metadata is parsed from the response headers, so Volley's cache handling uses
            // them.
            result = Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException e) {
            result = Response.error(new com.android.volley.ParseError(e));
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on every call, reading App.clientToken at the time the request asks
        // for headers.
        Map<String, String> headers = new HashMap<>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        headers.put(HeaderName.CONTENT_TYPE.toString(), ContentType.JSON.toString());
        return headers;
    }
}
