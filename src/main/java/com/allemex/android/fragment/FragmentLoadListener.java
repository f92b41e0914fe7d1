/*
 * Takes a successful response body, stores a new Handler in the BalanceFragment's handler field
 * and posts a SharedBalanceParseRunnable holding this listener and the text, so parsing runs in a
 * later message-loop turn.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class FragmentLoadListener implements Response.Listener<String> {

final BalanceFragment fragment;

FragmentLoadListener(BalanceFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onResponse(final String json) {
    fragment.handler = new Handler();
    SharedBalanceParseRunnable sharedBalanceParseRunnable = new SharedBalanceParseRunnable(this, json);
    fragment.handler.post(sharedBalanceParseRunnable);
}

}
