/*
 * Receives a successful Facebook signup response and posts a FacebookSignupSuccessTask holding it
 * to a new Handler stored on the fragment, so the follow-up runs as a later message.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class FacebookSignupSuccessListener implements Response.Listener<String> {
	final FinishSignupFragment fragment;

	FacebookSignupSuccessListener(FinishSignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse (String response) {
		// The Handler is created on the calling thread's looper, so the task runs on that same
		// thread.
		this.fragment.handler = new Handler();
		FacebookSignupSuccessTask task = new FacebookSignupSuccessTask(
				this,
				response
		);
		this.fragment.handler.post(task);
	}
}
