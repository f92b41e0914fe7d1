/*
 * Click handler that closes the call device detail screen by finishing its host activity, without
 * setting a result.
 */
package com.allemex.android.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	private final CallDeviceDetailFragment fragment;

	CloseClickListener(CallDeviceDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
