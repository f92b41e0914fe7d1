/*
 * Receives the list body from Volley and posts ShareBalanceParseRunnable to a new Handler stored
 * on the fragment. Parsing therefore runs as a later message on the same looper, not inside this
 * callback.
 */
package com.allemex.android.fragment;

import android.os.Handler;

class ShareBalanceResponseListener implements com.android.volley.Response.Listener<String> {
    final ShareBalanceInFragment owner;

    ShareBalanceResponseListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        owner.handler = new Handler();
        owner.handler.post(new ShareBalanceParseRunnable(this, response));
    }
}
