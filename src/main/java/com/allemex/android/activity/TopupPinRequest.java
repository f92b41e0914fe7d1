/*
 * Volley string request for a top-up with a PIN. The body is decoded with the charset name from
 * StringProvider.decodeText1() and passed to the response listener. If that charset is
 * unsupported, a ParseError is reported instead. Each send adds the client token header.
 */
package com.allemex.android.activity;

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

class TopupPinRequest extends StringRequest {
    final BuyCreditsActivity activity;

    TopupPinRequest(BuyCreditsActivity activity, int method, String userPinURL, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, userPinURL, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The cache entry built from the response headers decides whether Volley may later
            // serve this result from its cache.
            return Response.success(new String(response.data, StringProvider.decodeText1()), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Rebuilt on every call, so the header uses the token in effect at send time, for example
        // an empty one after logout.
        Map<String, String> headers = new HashMap<>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }
}
