/*
 * Volley string request for the balance screen. It sends the client token stored on App as a
 * request header and decodes the response body with the charset name that StringProvider returns.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Petición de texto que envía el token de cliente en las cabeceras
 */
class TokenStringRequest extends StringRequest {
    final BalanceFragment owner;
    TokenStringRequest(BalanceFragment owner, int method, String url, Response.Listener<String> clientTokenListener, Response.ErrorListener errorListener) {
        super(method, url, clientTokenListener, errorListener);
        this.owner = owner;
    }
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // If the charset name is not supported, the exception becomes a parse error, which
            // goes to the error listener instead of the success listener.
            parsed = new String (response.data, StringProvider.decodeText1());
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }

        // Cache headers are parsed from the response, so Volley applies its usual caching rules to
        // the decoded string.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a new map holding only the token header, so this request sends no other custom
        // headers.
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return params;
    }
}
