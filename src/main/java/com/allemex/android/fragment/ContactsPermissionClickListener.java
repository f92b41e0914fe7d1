/*
 * Click handler for the empty-state button. It asks the host activity for contacts-read permission
 * and opens the share screen only if permission is granted.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.activity.BasePermissionActivity;

class ContactsPermissionClickListener implements View.OnClickListener {
    final ShareBalanceInFragment owner;

    ContactsPermissionClickListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    /**
     * The host activity must be a BasePermissionActivity or the cast throws. 100 is the request
     * code, and the two runnables handle the granted and denied outcomes.
     */
    @Override
    public void onClick(View v) {
        ((BasePermissionActivity) owner.getActivity()).requestPermission(
                android.Manifest.permission.READ_CONTACTS,
                100,
                new ContactsPermissionGrantedRunnable(this),
                new ContactsPermissionDeniedRunnable(this));
    }
}
