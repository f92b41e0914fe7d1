/*
 * A Volley string request for Facebook login. It sends the app install id and the Facebook token
 * as headers, and decodes the body with the charset named by StringProvider.decodeText1().
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class FacebookTokenRequest extends com.android.volley.toolbox.StringRequest {

    final LoginFragment fragment;
    final String token;

    FacebookTokenRequest(LoginFragment loginFragment, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.fragment = loginFragment;
        this.token = token;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // HttpHeaderParser builds the cache entry from the response headers.
            return com.android.volley.Response.success(new String(response.data, StringProvider.decodeText1()), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name becomes a ParseError with no networkResponse, so
            // FacebookLoginErrorListener treats it as no response from the server.
            return com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        params.put(HeaderName.FACEBOOK_TOKEN.toString(), token);
        return params;
    }
}
