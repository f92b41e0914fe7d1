/*
 * Volley string request for the notification list. parseNetworkResponse decodes the body with the
 * charset named by StringProvider.decodeText1() and attaches cache headers from HttpHeaderParser.
 * An unsupported charset becomes a ParseError, which goes to the error listener. Each request
 * carries the client token header.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class NotificationsRequest extends StringRequest {
    final NotificationsFragment notificationsFragment;

    NotificationsRequest(NotificationsFragment notificationsFragment, int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            return Response.success(new String(networkResponse.data, StringProvider.decodeText1()), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        // App.clientToken is read when Volley performs the request, after refreshNotifications has
        // called SessionUtils.ensureClientToken.
        hashMap.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return hashMap;
    }
}
