/*
 * Request type for the preferred-number-A step. The body charset, caching and client-token header
 * all come from the parent, and the method and URL come from the caller.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

/**
 * Sets the given SIM as preferred number A, the one the call server rings (PUT, no body); sent and decoded as SetDefaultSimRequest.
 */
class SetPreferredNumberARequest extends SetDefaultSimRequest {

    SetPreferredNumberARequest(SimInventoryActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }
}
