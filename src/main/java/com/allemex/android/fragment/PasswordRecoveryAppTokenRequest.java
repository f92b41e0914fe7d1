/*
 * A Volley string request used by PasswordRecoveryFragment. It decodes the response body into a
 * String and identifies the app by its install id rather than by a client token.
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

class PasswordRecoveryAppTokenRequest extends StringRequest {
    final PasswordRecoveryFragment fragment;

    PasswordRecoveryAppTokenRequest(PasswordRecoveryFragment context, int method, String url, Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = context;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        String jsonString;
        try {
            // Uses the charset name from StringProvider.decodeText1(). If that charset is
            // unsupported, the request fails with a ParseError and the error listener runs instead
            // of the success listener.
            jsonString = new String(response.data, StringProvider.decodeText1());
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }

        // Volley's HttpHeaderParser derives the cache entry from the response headers.
        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Unlike the other requests in this package, this one puts App.installId under the
        // app-token header and sends no client token. A new map is built on each call.
        params.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        return params;
    }
}
