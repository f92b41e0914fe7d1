/*
 * Turns a tap on a contact row into an ask-balance dialog. The row's Contact points, through its
 * position in the contact list, at the AddressBookContact holding its phones. With several phones
 * the user first picks one in a chooser handled by ShareBalanceInPhoneChoiceListener; with one, it
 * is used directly.
 */
package com.allemex.android.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.ReceiveItemClickListener;
import com.allemex.android.model.Contact;

class ShareBalanceInContactClickListener implements ReceiveItemClickListener {
    final ShareBalanceInActivity activity;

    ShareBalanceInContactClickListener(ShareBalanceInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter, while phones are looked up through
        // getPositionInContactList, which indexes addressBookContacts.
        Contact selectedContact = activity.contactsAdapter.getContact(position);
        // Check if contact has more than one phone
        if (activity.addressBookContacts.get(selectedContact.getPositionInContactList()).getPhones().size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.phone_number_to_ask_title));
            builder.setItems(activity.addressBookContacts.get(selectedContact.getPositionInContactList()).listPhonesSecuence(),
                    new ShareBalanceInPhoneChoiceListener(this, selectedContact));
            builder.setPositiveButton(activity.getResources().getString(android.R.string.cancel), null);
            // The chooser cannot be dismissed by back or an outside touch; only a phone choice or
            // the cancel button closes it.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            // This branch is reached with zero or one phone, and get(0) needs at least one.
            String calledNumber = activity.addressBookContacts.get(selectedContact.getPositionInContactList()).getPhones().get(0);
            String contactName = selectedContact.getName();
            Bitmap contactPhoto = selectedContact.getProfileImage();
            activity.showAskBalanceDialog(calledNumber, contactName, contactPhoto);
        }
    }
}
