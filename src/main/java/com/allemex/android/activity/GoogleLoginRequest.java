/*
 * Volley string request MainActivity sends to log in with a Google token. It carries the install
 * id and the token given at construction as headers. The response body is decoded with the charset
 * named by StringProvider.decodeText1() and passed on with cache data parsed from the headers. An
 * unsupported charset becomes a ParseError for the error listener.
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

class GoogleLoginRequest extends StringRequest {
    final com.allemex.android.activity.MainActivity activity;
    /**
     * Kept so getHeaders, which Volley calls when sending, can attach it. A null token goes into
     * the HashMap as a null value.
     */
    final String googleToken;

    GoogleLoginRequest(com.allemex.android.activity.MainActivity mainActivity, int i,
                       String s, Response.Listener stringListener, Response.ErrorListener errorListener, String token) {
        super(i, s, stringListener, errorListener);
        activity = mainActivity;
        googleToken = token;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<String> volleyResponse;
        try {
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
        headers.put(com.allemex.android.config.HeaderName.CALLUPP_APP_TOKEN.toString(), com.allemex.android.app.App.installId);
        // Both header values are taken when Volley builds the headers: the static install id as it
        // stands then, and the token fixed at construction.
        headers.put(com.allemex.android.config.HeaderName.GOOGLE_TOKEN.toString(), googleToken);
        return headers;
    }
}
