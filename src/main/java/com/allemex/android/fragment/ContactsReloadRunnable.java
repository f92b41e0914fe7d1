/*
 * Passed to the contacts permission request; when run, it logs a marker and triggers
 * ContactsFragment.reloadList.
 */
package com.allemex.android.fragment;

import android.util.Log;

class ContactsReloadRunnable implements Runnable {
    final ContactsFragment owner;

    ContactsReloadRunnable(ContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.e("LOG ameno", "setupContactList");
        owner.reloadList();
    }
}
