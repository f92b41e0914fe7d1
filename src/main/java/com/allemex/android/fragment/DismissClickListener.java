/*
 * Button handler for a CallDeviceDetailFragment dialog that does nothing itself; the AlertDialog
 * closes on its own after a button click.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CallDeviceDetailFragment fragment;

    DismissClickListener(CallDeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
