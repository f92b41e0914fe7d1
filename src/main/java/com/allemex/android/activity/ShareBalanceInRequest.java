/*
 * Volley string request for the ask-balance call. It decodes the body with the charset named by
 * StringProvider.decodeText1 and sends the client token as its only header.
 */
package com.allemex.android.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.encoding.StringProvider;
import com.allemex.android.config.HeaderName;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class ShareBalanceInRequest extends StringRequest {
    final ShareBalanceInActivity activity;

    ShareBalanceInRequest(ShareBalanceInActivity activity, int method, String string, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, string, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<String> finalResponse;
        try {
            // The decoded text becomes the success result, paired with whatever HttpHeaderParser.parseCacheHeaders derives from
            // the same response.
            parsed = new String(response.data, StringProvider.decodeText1());
            finalResponse = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset becomes a ParseError, which Volley passes to the error
            // listener instead of the success listener.
            finalResponse = Response.error(new ParseError(e));
        }

        return finalResponse;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the header set holds only the token, and
        // App.clientToken is read as it is when Volley asks for headers.
        Map<String, String> params = new HashMap<String, String>();
        // Token
        params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return params;
    }
}
