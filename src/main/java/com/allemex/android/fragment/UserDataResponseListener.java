/*
 * Receives the user data reply and posts UserDataParseRunnable to a fresh Handler on the
 * delivering thread's looper, keeping that Handler in fragment.handler.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class UserDataResponseListener implements Response.Listener<String> {
	final BalanceFragment fragment;

	UserDataResponseListener(BalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		fragment.handler = new Handler();
		Runnable r = new UserDataParseRunnable(this, response);
		fragment.handler.post(r);
	}
}
