/*
 * Volley string request for RateChangeActivity's rates call that differs from a plain
 * StringRequest in two ways. The body is decoded with the charset name from
 * StringProvider.decodeText1() rather than the one in the response headers. The only header sent
 * is the client token.
 */
package com.allemex.android.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class RateSimDetailRequest extends StringRequest {
    final com.allemex.android.activity.RateChangeActivity activity;

    RateSimDetailRequest(com.allemex.android.activity.RateChangeActivity activity1, int method, String s,
                      Response.Listener stringListener, Response.ErrorListener errorListener) {
        super(method, s, stringListener, errorListener);
        activity = activity1;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<String> volleyResponse;
        try {
            // An unsupported charset name gives a ParseError to the error listener instead of
            // throwing.
            String s = new String(networkResponse.data, StringProvider.decodeText1());
            // parseCacheHeaders gives Volley a cache entry built from the response headers, so
            // caching follows what the server sends.
            volleyResponse = Response.success(s, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            volleyResponse = Response.error(new ParseError(e));
        }
        return volleyResponse;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is built fresh on every call, so a changed App.clientToken is picked up by the
        // next send.
        java.util.HashMap<String,String> headers = new java.util.HashMap<String,String>();
        // Authenticated only by App.clientToken. If that is null, the header value is null.
        headers.put(com.allemex.android.config.HeaderName.CALLUPP_CLIENT_TOKEN.toString(), com.allemex.android.app.App.clientToken);
        return headers;
    }
}
