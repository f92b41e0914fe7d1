package com.allemex.android.fragment;

import com.android.volley.Response;

/**
 * Total of the balance received: sent and decoded as ShareBalanceInListRequest.
 */
class ShareBalanceInSumRequest extends ShareBalanceInListRequest {

    ShareBalanceInSumRequest(ShareBalanceInFragment fragment, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(fragment, method, url, listener, errorListener);
    }
}
