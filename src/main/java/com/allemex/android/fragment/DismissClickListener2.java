package com.allemex.android.fragment;

import android.content.DialogInterface;

/**
 * Does nothing on click; the dialog closes by standard button behavior.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
    final ContactsFragment owner;
    DismissClickListener2(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
