/*
 * Request type for the preferred-number-C step. It is built from the caller's method and URL, with
 * headers and decoding taken from SetDefaultSimRequest.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

/**
 * Sets the given SIM as preferred number C, the number the call comes from (PUT, no body); sent and decoded as SetDefaultSimRequest.
 */
class SetPreferredNumberCRequest extends SetDefaultSimRequest {

    SetPreferredNumberCRequest(SimInventoryActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }
}
