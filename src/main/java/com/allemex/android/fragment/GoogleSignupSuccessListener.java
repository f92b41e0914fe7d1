/*
 * Takes a successful Google signup response and posts a GoogleSignupSuccessTask holding it to a
 * new Handler stored on the fragment, so the follow-up runs as a later message.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class GoogleSignupSuccessListener implements Response.Listener<String> {
	final FinishSignupFragment fragment;

	GoogleSignupSuccessListener(FinishSignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse (String response) {
		// The new Handler binds to the calling thread's looper, so the task runs on that thread.
		this.fragment.handler = new Handler();
		GoogleSignupSuccessTask task = new GoogleSignupSuccessTask(
				this,
				response
		);
		this.fragment.handler.post(task);
	}
}
