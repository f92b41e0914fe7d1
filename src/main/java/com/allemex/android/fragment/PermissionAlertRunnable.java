/*
 * Shows a contacts-permission alert, then puts the fragment into its empty state and hides the
 * progress indicator. The accept button has a null listener, so pressing it only dismisses the
 * dialog.
 */
package com.allemex.android.fragment;

import android.support.v7.app.AlertDialog;

import com.allemex.android.R;

class PermissionAlertRunnable implements Runnable {
    final ContactsFragment owner;
    PermissionAlertRunnable(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        new AlertDialog.Builder(owner.getContext())
                .setTitle(owner.getResources().getString(R.string.permision_alert_title))
                .setMessage(owner.getResources().getString(R.string.permision_contacts))
                .setPositiveButton(owner.getResources().getString(R.string.label_accept), null)
                .show();
        owner.showEmptyState();
        owner.hideProgress();
    }
}
