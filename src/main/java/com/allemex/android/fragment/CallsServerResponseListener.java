/*
 * Receives the raw text of the server's call list and posts a CallListResponseTask to a new
 * Handler stored on the fragment. Parsing therefore runs on a later pass of the calling thread's
 * looper, outside this callback.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class CallsServerResponseListener implements Response.Listener<String> {
    final CallsServerFragment fragment;

    CallsServerResponseListener(CallsServerFragment callsServerFragment) {
        fragment = callsServerFragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.handler = new Handler();
        final CallListResponseTask parseCallsRunnable = new CallListResponseTask(this, response);
        //Execute the task
        fragment.handler.post(parseCallsRunnable);
    }
}
