/*
 * Volley string request that sends a single header, the app token taken from App.installId. It
 * decodes the response body with the charset name returned by StringProvider.decodeText1().
 * RegisterEmailFragment.loadCurrencies uses it for the currency GET, with CountryResponseListener
 * and CurrencyErrorListener as the callbacks.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class AppTokenRequest extends StringRequest {
    final RegisterEmailFragment fragment;
    AppTokenRequest(RegisterEmailFragment registerEmailFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = registerEmailFragment;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> ret;
        try {
            // The body is decoded with the charset name from decodeText1 rather than with the
            // response's Content-Type. An unknown name throws UnsupportedEncodingException, which
            // is turned into a Volley ParseError and delivered to the error listener.
            String utf8String = new String(response.data, StringProvider.decodeText1());
            // Cache metadata is built from the response headers, so Volley caches this response
            // according to the server's headers.
            ret = Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new com.android.volley.ParseError(e));
        }
        return ret;
    }

    @Override
    public Map<String, String> getHeaders(){
        HashMap<String, String> headers = new HashMap<>();
        // A new map is built on every call and holds only this header. App.installId should
        // already be set: loadCurrencies calls SessionUtils.ensureInstallId before it queues this
        // request.
        headers.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        return headers;
    }
}
