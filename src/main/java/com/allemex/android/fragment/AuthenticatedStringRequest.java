/*
 * A Volley string request that decodes the response body with the charset name returned by
 * StringProvider.decodeText1(). On every send it attaches one header that carries App.installId.
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class AuthenticatedStringRequest extends com.android.volley.toolbox.StringRequest {
    /**
     * This is the fragment handed in at construction. Results go to the listener and error
     * listener passed to the superclass.
     */
    final FinishSignupFragment fragment;

    AuthenticatedStringRequest(FinishSignupFragment fragment,
                               int method,
                               String url,
                               com.android.volley.Response.Listener listener,
                               com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * If decodeText1() names a charset the platform does not support, the String constructor
     * throws. The request then fails with a ParseError and no result is delivered.
     */
    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        String parsed;
        com.android.volley.Response result;

        try {
            parsed = new String(response.data, StringProvider.decodeText1());
            // Cache headers are parsed from the same response, so Volley can apply its caching
            // rules to the decoded string.
            result = com.android.volley.Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }

        return result;
    }

    /**
     * Builds a new map on each call that holds exactly one entry: the string form of
     * HeaderName.CALLUPP_APP_TOKEN, with App.installId as its value.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<String, String>();
        header.put(HeaderName.CALLUPP_APP_TOKEN.toString(),
                App.installId);
        return header;
    }
}
