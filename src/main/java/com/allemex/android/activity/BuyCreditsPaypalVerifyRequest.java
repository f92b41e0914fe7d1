/*
 * Volley string request for the PayPal verification call of the buy-credits screen. It decodes the
 * response body with a charset name taken from StringProvider and sends the client token as its
 * only header.
 */
package com.allemex.android.activity;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class BuyCreditsPaypalVerifyRequest extends com.android.volley.toolbox.StringRequest {

    final BuyCreditsActivity activity;

    BuyCreditsPaypalVerifyRequest(BuyCreditsActivity activity, int method, String url, com.android.volley.Response.Listener
            listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        String parsed;
        com.android.volley.Response responseWrapper;
        try {
            // If the platform does not support the charset, the catch turns the failure into a
            // ParseError, so Volley delivers it to the error listener instead of the success
            // listener.
            parsed = new String(response.data, StringProvider.decodeText1());
            responseWrapper = com.android.volley.Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            responseWrapper = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }

        return responseWrapper;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call and holds only the client token, under the
        // CALLUPP_CLIENT_TOKEN header name.
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return params;
    }
}
