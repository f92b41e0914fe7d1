/*
 * Volley success listener for a BalanceFragment request: it gives the fragment a fresh Handler and
 * posts a SharedBalanceUpdater that carries the raw response string.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class PrefixResponseListener implements Response.Listener<String> {
    final BalanceFragment listener;

    PrefixResponseListener(BalanceFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.handler = new Handler();

        SharedBalanceUpdater balanceUpdater = new SharedBalanceUpdater(this, response);
        listener.handler.post(balanceUpdater);
    }
}
