/*
 * Dialog button handler that asks the call detail fragment to open SimInventoryActivity through
 * startCallDelayed.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

class CallDeviceDetailSimInventoryDialogListener implements DialogInterface.OnClickListener {
	private final CallDeviceDetailFragment fragment;

	CallDeviceDetailSimInventoryDialogListener(CallDeviceDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * which is never read, so positive, negative and neutral buttons all behave the same. The
	 * fragment must be attached, since getActivity() is used twice.
	 */
	public void onClick(DialogInterface dialog, int which) {
		// The Intent is built from getBaseContext() and passed to startCallDelayed with false as
		// the last argument.
		fragment.startCallDelayed(fragment.getActivity(), new Intent(fragment.getActivity().getBaseContext(), SimInventoryActivity.class), false);
	}
}
