/*
 * Dialog button listener whose click does nothing, so pressing that button only lets the dialog
 * dismiss itself.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ContactCallClickListener owner;
    CancelClickListener(ContactCallClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
