/*
 * Runs when contacts permission is refused. It writes an error log entry and changes nothing on
 * screen.
 */
package com.allemex.android.fragment;

import android.util.Log;

class ContactsPermissionDeniedRunnable implements Runnable {
    final ContactsPermissionClickListener owner;

    ContactsPermissionDeniedRunnable(ContactsPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.e("LOG ameno", "Cancel Service");

        return;
    }
}
