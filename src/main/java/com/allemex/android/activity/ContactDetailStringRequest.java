/*
 * Volley string request used by the contact detail screen. It decodes the reply body with the
 * charset name returned by StringProvider.decodeText1() and sends the app's client token as its
 * only header. Successful parses keep the cache entry that HttpHeaderParser derives from the
 * response headers.
 */
package com.allemex.android.activity;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class ContactDetailStringRequest extends com.android.volley.toolbox.StringRequest
{
    final ContactDetailActivity activity;

    ContactDetailStringRequest(final ContactDetailActivity activity, final int method, final String url, final com.android.volley.Response.Listener listener, final com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(final com.android.volley.NetworkResponse networkResponse) {
        com.android.volley.Response parsed;
        try {
            // If the charset name is not supported, the request fails with a ParseError, which
            // reaches the error listener instead of the success listener.
            parsed = com.android.volley.Response.success(new String(networkResponse.data, StringProvider.decodeText1()), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
        catch (UnsupportedEncodingException ex) {
            parsed = com.android.volley.Response.error(new com.android.volley.ParseError(ex));
        }
        return parsed;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The token is read from App.clientToken when Volley asks for the headers, not when the
        // request is built.
        hashMap.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return hashMap;
    }
}
