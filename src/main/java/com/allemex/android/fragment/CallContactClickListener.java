/*
 * On tap, starts a call through the detail fragment. The number, name and image are read from the
 * fragment at click time, so later changes to those fields are picked up.
 */
package com.allemex.android.fragment;

import android.view.View;

class CallContactClickListener implements View.OnClickListener {
	private final CallDeviceDetailFragment fragment;

	CallContactClickListener(CallDeviceDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// A null number or name becomes an empty string; contactImage is passed as it is.
		fragment.startCall(fragment.phoneNumber != null ? fragment.phoneNumber : "", fragment.contactName != null ? fragment.contactName : "", fragment.contactImage);
	}
}
