/*
 * Request for the SIM list. It reuses SetDefaultSimRequest's decoding, and differs only in its
 * headers.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.config.ContentType;
import com.allemex.android.config.HeaderName;

import java.util.Map;

/**
 * Lists the user's SIMs: sent and decoded as SetDefaultSimRequest, with the JSON content type
 * beside the client token.
 */
class SimListRequest extends SetDefaultSimRequest {

    SimListRequest(SimInventoryActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The parent returns a new map on each call, so the entry added here changes only this
        // request. The result holds the client token and the content type.
        Map<String, String> headers = super.getHeaders();
        headers.put(HeaderName.CONTENT_TYPE.toString(), ContentType.JSON.toString());
        return headers;
    }
}
