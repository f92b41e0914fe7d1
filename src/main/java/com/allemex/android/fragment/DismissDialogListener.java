/*
 * Dialog button handler with no action of its own; an AlertDialog button closes the dialog by
 * itself after this returns.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	private final CallDeviceDetailFragment fragment;

	DismissDialogListener(CallDeviceDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		// nothing to do here!
	}
}
