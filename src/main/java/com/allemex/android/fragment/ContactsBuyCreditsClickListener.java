/*
 * Calls the owner's startActivityAndFinish with an intent for BuyCreditsActivity and false as the
 * last argument. Both the intent's context and the first argument come from getActivity(), so the
 * owner must be attached.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.allemex.android.activity.BuyCreditsActivity;

/**
 * Dialog button listener that opens the buy-credits screen whichever button was pressed.
 */
class ContactsBuyCreditsClickListener implements DialogInterface.OnClickListener {
    final ContactsFragment owner;
    ContactsBuyCreditsClickListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startActivityAndFinish(owner.getActivity(), new Intent(owner.getActivity(), BuyCreditsActivity.class), false);
    }
}
