/*
 * Volley string request MainActivity sends with an app token header and a Basic Authorization
 * header. parseNetworkResponse turns the body into a String using the charset name from
 * StringProvider.decodeText1(). It passes that text, with cache data parsed from the response
 * headers, to the success listener given to the constructor. If the charset is not supported, it
 * returns a ParseError, which Volley hands to the error listener.
 */
package com.allemex.android.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.config.BasicAuthHeader;
import com.allemex.android.encoding.Constants;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class AuthorizedStringRequest extends StringRequest {
    final com.allemex.android.activity.MainActivity activity;

    AuthorizedStringRequest(com.allemex.android.activity.MainActivity mainActivity, int i,
                            String s, Response.Listener stringListener, Response.ErrorListener errorListener) {
        super(i, s, stringListener, errorListener);
        activity = mainActivity;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<String> volleyResponse;
        try {
            // The charset comes from StringProvider.decodeText1(), not from the response's
            // Content-Type header.
            String s = new String(networkResponse.data, StringProvider.decodeText1());
            volleyResponse = Response.success(s, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            volleyResponse = Response.error(new ParseError(e));
        }
        return volleyResponse;
    }

    @Override
    public Map<String, String> getHeaders() {
        java.util.HashMap<String,String> headers = new java.util.HashMap<String,String>();
        // App.installId is read each time Volley asks for the headers, not when the request is
        // built.
        headers.put(com.allemex.android.config.HeaderName.CALLUPP_APP_TOKEN.toString(), com.allemex.android.app.App.installId);
        // Both Basic credential parts come from UrlBuilder.decode applied to fixed inputs with
        // keys from Constants, and BasicAuthHeader.buildBasicAuth joins them.
        headers.put(com.allemex.android.config.HeaderName.AUTHORIZATION.toString(),
            BasicAuthHeader.buildBasicAuth(com.allemex.android.util.UrlBuilder.decode("Dx0I", Constants.dataB),
                com.allemex.android.util.UrlBuilder.decode("CR0MD1d6RAI=", Constants.dataC)));
        return headers;
    }
}
