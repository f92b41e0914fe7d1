/*
 * Volley string request that decodes the body using the charset name from
 * StringProvider.decodeText1() and attaches the client token header to each send.
 */
package com.allemex.android.activity;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class RateSimRequest extends com.android.volley.toolbox.StringRequest {
    final RateDetailActivity activity;

    RateSimRequest(RateDetailActivity rateDetailActivity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = rateDetailActivity;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // Parsing cache headers lets Volley cache the reply. If the charset name is
            // unsupported, the result is a ParseError, so the error listener runs instead of the
            // success listener.
            return com.android.volley.Response.success(new String(response.data, StringProvider.decodeText1()), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is rebuilt on every call, so it carries whatever App.clientToken holds when
        // Volley requests the headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }
}
