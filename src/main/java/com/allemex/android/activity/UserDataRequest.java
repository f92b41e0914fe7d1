/*
 * String request for the user-data call. It adds the client-token header, decodes the body with
 * the charset from StringProvider.decodeText1(), and hands the text with a cache entry to the
 * success listener. The activity passed in is stored but not read by these methods.
 */
package com.allemex.android.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.config.HeaderName;
import com.allemex.android.app.App;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class UserDataRequest extends StringRequest {
    /**
     * Held for callers; unused by the overrides below.
     */
    final ContactDetailActivity activity;

    UserDataRequest(ContactDetailActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset from StringProvider.decodeText1() overrides the response headers. An
            // unsupported name yields a ParseError.
            parsed = new String(response.data, StringProvider.decodeText1());
        } catch (UnsupportedEncodingException e) {
            // Volley delivers this ParseError to the error listener, which for this call only
            // logs.
            return Response.error(new ParseError(e));
        }
        // The reply's cache headers decide how Volley may cache this entry.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        // The token is read from App.clientToken when Volley asks for headers, so it reflects the
        // current session value.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }

}
