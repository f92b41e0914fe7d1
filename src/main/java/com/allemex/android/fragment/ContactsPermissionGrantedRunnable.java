/*
 * Runs once contacts permission is granted. It opens ShareBalanceInActivity through the fragment
 * reached via owner.owner, passing false so the current activity stays open.
 */
package com.allemex.android.fragment;

import android.content.Intent;

import com.allemex.android.activity.ShareBalanceInActivity;

class ContactsPermissionGrantedRunnable implements Runnable {
    final ContactsPermissionClickListener owner;

    ContactsPermissionGrantedRunnable(ContactsPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.startActivityAndMaybeFinish(
                owner.owner.getActivity(),
                new Intent(owner.owner.getActivity(),
                        ShareBalanceInActivity.class), false);
    }
}
