package com.allemex.android.fragment;

import android.view.View;

/**
 * Tap on the "call to" row of the device call detail: calls the number back.
 */
class RecallClickListener implements View.OnClickListener {
	private final CallDeviceDetailFragment fragment;

	RecallClickListener(CallDeviceDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.startCall(fragment.phoneNumber != null ? fragment.phoneNumber : "", fragment.contactName != null ? fragment.contactName : "", fragment.contactImage);
	}
}
