/*
 * Empty click handler built with a ContactsFragment; a button that uses it runs no code here.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

/**
 * Does nothing on click; the dialog closes by standard button behavior.
 */
class ContactsDismissClickListener implements DialogInterface.OnClickListener {
    final ContactsFragment owner;
    ContactsDismissClickListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
