package com.allemex.android.fragment;

import com.android.volley.Response;

/**
 * Total of the balance sent: sent and decoded as ShareBalanceInListRequest.
 */
class ShareBalanceOutSumRequest extends ShareBalanceInListRequest {

    ShareBalanceOutSumRequest(ShareBalanceOutFragment fragment, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(fragment, method, url, listener, errorListener);
    }
}
