package com.allemex.android.fragment;

import android.os.Handler;

class ShareBalanceResponseListener implements com.android.volley.y<String> {
    final ShareBalanceInFragment owner;

    ShareBalanceResponseListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(String response) {
        owner.handler = new Handler();
        owner.handler.post(new ShareBalanceParseRunnable(this, response));
    }
}
