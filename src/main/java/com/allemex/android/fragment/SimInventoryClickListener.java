/*
 * Dialog button listener that opens the SIM inventory screen through the fragment's
 * startActivityAndFinish helper. It ignores which button was pressed, so any button wired to it
 * does the same thing.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.SimInventoryActivity;

/**
 * Click Listener de contactos
 */
class SimInventoryClickListener implements DialogInterface.OnClickListener {
    final ContactsFragment owner;
    SimInventoryClickListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Abre la activity del inventario de SIM
        owner.startActivityAndFinish(owner.getActivity(), new Intent(owner.getActivity().getBaseContext(), SimInventoryActivity.class), false);
    }
}
