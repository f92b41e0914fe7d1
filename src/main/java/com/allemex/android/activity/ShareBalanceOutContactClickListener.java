/*
 * Turns a tap on a contact row into a share-balance dialog, looking up the row's
 * AddressBookContact through its position in the contact list. Contacts with several phones get a
 * non-cancelable chooser handled by ShareBalanceOutPhoneChoiceListener; a single phone goes
 * straight to the dialog.
 */
package com.allemex.android.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.SendItemClickListener;
import com.allemex.android.model.Contact;

class ShareBalanceOutContactClickListener implements SendItemClickListener {

    final ShareBalanceOutActivity activity;

    ShareBalanceOutContactClickListener(ShareBalanceOutActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(View view, int position) {
        // Only assigned in the single-phone branch; the chooser branch hands the choice to its
        // listener instead.
        String calledNumber ;
        Contact selectedContact = activity.adapter.getContact(position);
        // Check if contact has more than one phone
        if (activity.contacts.get(selectedContact.getPositionInContactList()).getPhones().size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.phone_number_to_share_title));
            builder.setItems(activity.contacts.get(selectedContact.getPositionInContactList()).listPhonesSecuence(),
                    new ShareBalanceOutPhoneChoiceListener(this, selectedContact));
            builder.setPositiveButton(activity.getResources().getString(android.R.string.cancel), null);
            builder.setCancelable(false);
            builder.create().show();
        } else {
            calledNumber = activity.contacts.get(selectedContact.getPositionInContactList()).getPhones().get(0);
            // The name comes from the AddressBookContact, while the photo comes from the list
            // item, the only place the loader stores it.
            String contactName = activity.contacts.get(selectedContact.getPositionInContactList()).getName();
            Bitmap contactPhoto = selectedContact.getProfileImage();
            activity.showShareDialog(calledNumber, contactName, contactPhoto);
        }
    }

}
