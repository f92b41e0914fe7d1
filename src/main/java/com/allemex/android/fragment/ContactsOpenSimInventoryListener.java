/*
 * Dialog button handler that opens SimInventoryActivity through the owner's
 * startActivityAndFinish, whatever button index v holds. The intent is built on the activity's
 * base context instead of the activity.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

/**
 * Opens SimInventoryActivity. Passing false keeps the current activity on the back stack.
 */
class ContactsOpenSimInventoryListener implements DialogInterface.OnClickListener {
    final ContactsFragment owner;

    ContactsOpenSimInventoryListener(ContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int v) {
        owner.startActivityAndFinish(owner.getActivity(), new Intent(owner.getActivity().getBaseContext(), SimInventoryActivity.class), false);
    }
}
