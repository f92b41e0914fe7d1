/*
 * A Volley string request for email and password login. It sends the install id and an
 * Authorization header built by BasicAuthHeader from the stored email and password, and decodes
 * the body with the charset named by StringProvider.decodeText1().
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.BasicAuthHeader;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class LoginTokenRequest extends com.android.volley.toolbox.StringRequest {

    final LoginFragment fragment;
    final String email;
    final String password;

    LoginTokenRequest(LoginFragment loginFragment, int i, String str, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String str2, String str3) {
        super(i, str, listener, errorListener);
        this.fragment = loginFragment;
        this.email = str2;
        this.password = str3;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // HttpHeaderParser builds the cache metadata from the response headers.
            return com.android.volley.Response.success(new String(response.data, StringProvider.decodeText1()), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A charset failure becomes a ParseError with no networkResponse, which
            // LoginErrorListener handles in its no-response branch.
            return com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the headers always use the email and password given
        // at construction.
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        params.put(HeaderName.AUTHORIZATION.toString(), BasicAuthHeader.buildBasicAuth(email, password));
        return params;
    }
}
