/*
 * Request type for sharing balance from ShareBalanceOutActivity. It adds no behaviour, and passes
 * the method, URL, listeners, SIM and amount straight to the parent.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

/**
 * Share-balance call from the contacts list: sent and decoded as SharedBalanceRequest (the target
 * SIM and the amount as form parameters).
 */
class ShareBalanceOutRequest extends SharedBalanceRequest {

    ShareBalanceOutRequest(ShareBalanceOutActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String sim, String amount) {
        super(activity, method, url, listener, errorListener, sim, amount);
    }
}
