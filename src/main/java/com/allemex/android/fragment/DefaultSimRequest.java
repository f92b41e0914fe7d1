/*
 * A Volley string request used by PresentationFragment. It turns the raw response body into a
 * String for the success listener and sends the client token as its only header.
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

class DefaultSimRequest extends StringRequest {
    final PresentationFragment fragment;

    DefaultSimRequest(PresentationFragment context, int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = context;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        String jsonString;
        try {
            // Decodes the body with the charset name returned by StringProvider.decodeText1(). If
            // the platform does not support that charset, the request ends as a ParseError and
            // reaches the error listener instead of the success listener.
            jsonString = new String(response.data, StringProvider.decodeText1());
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }

        // Volley's HttpHeaderParser builds the cache entry from the response headers.
        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the header carries App.clientToken as it is when
        // Volley asks for the headers.
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return params;
    }
}
