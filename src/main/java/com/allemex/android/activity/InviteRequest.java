/*
 * String request for the invite call that adds only the client-token header. With no getParams
 * override, no form parameters are added, and the stored activity is not read here.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.config.HeaderName;
import com.allemex.android.app.App;

import java.util.HashMap;
import java.util.Map;

class InviteRequest extends StringRequest {
    final ContactDetailActivity activity;

    InviteRequest(ContactDetailActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The token is read from App.clientToken each time Volley requests the headers.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }

}
