/*
 * Volley string request for the Google login call, carrying the install id and the Google ID token
 * in headers. The body is decoded on a Volley worker thread. The parsed string reaches the success
 * listener, and a decoding failure reaches the error listener passed in.
 */
package com.allemex.android.fragment;

import com.allemex.android.config.HeaderName;
import com.allemex.android.app.App;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class SignupGoogleTokenRequest extends com.android.volley.toolbox.StringRequest {
    final SignupFragment fragment;
    final String token;

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        String decodedString;
        com.android.volley.Response<String> result;
        try {
            // The charset comes from StringProvider.decodeText1(), not from the response headers;
            // if it is unsupported, the catch below turns the failure into a ParseError.
            decodedString = new String(response.data, StringProvider.decodeText1());

            // Cache headers are parsed so Volley can cache the response as far as the server's
            // headers allow.
            result = com.android.volley.Response.success(
                    decodedString,
                    com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        paramsMap.put(HeaderName.GOOGLE_TOKEN.toString(), token);

        return paramsMap;
    }

    SignupGoogleTokenRequest(SignupFragment signupFragment, int post, String urlString, com.android.volley.Response.Listener<String> googleTokenResponseListener, com.android.volley.Response.ErrorListener googleLoginErrorListener, String token) {
        super(post, urlString, googleTokenResponseListener, googleLoginErrorListener);
        this.fragment = signupFragment;
        this.token = token;
    }
}
