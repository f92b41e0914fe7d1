/*
 * Dialog button handler whose onClick is empty, so pressing its button starts no action of its
 * own.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

class EmptyDialogClickListener
        implements DialogInterface.OnClickListener {
    final PhoneCheckCallback parent;

    EmptyDialogClickListener(PhoneCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
