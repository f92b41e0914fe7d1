/*
 * Volley GET request for the currency list. It decodes the raw body with the charset name from
 * StringProvider.decodeText1() and sends one header carrying App.installId, which loadCurrencies
 * ensures exists before it queues the request.
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class CurrencyRequest extends com.android.volley.toolbox.StringRequest {

    private final SignupEmailFragment fragment;

    CurrencyRequest(SignupEmailFragment signupEmailFragment, int method,
                    String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = signupEmailFragment;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        com.android.volley.Response<String> result = null;

        try {
            // If that charset name is not supported, the catch turns the failure into a
            // ParseError, which Volley hands to the error listener instead of the success
            // listener.
            String responseBody = new String(networkResponse.data, StringProvider.decodeText1());

            result = com.android.volley.Response.success(responseBody, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }

        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        // The install id is the only header; no user credentials are sent for this lookup.
        headers.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);

        return headers;
    }
}
