/*
 * Completes the share phone chooser. The picked index selects one of the contact's phones, and the
 * share dialog opens with that phone, the name from the AddressBookContact and the photo from the
 * list item.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.allemex.android.model.Contact;

class ShareBalanceOutPhoneChoiceListener implements DialogInterface.OnClickListener {
    final ShareBalanceOutContactClickListener parent;
    final Contact contact;

    ShareBalanceOutPhoneChoiceListener(ShareBalanceOutContactClickListener parent, Contact contact) {
        this.parent = parent;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface di, int pos) {
        // pos indexes the items from listPhonesSecuence, so that list must keep the order of
        // getPhones.
        String calledNumber = parent.activity.contacts.get(contact.getPositionInContactList()).getPhones().get(pos);
        String contactName = parent.activity.contacts.get(contact.getPositionInContactList()).getName();
        Bitmap contactPhoto = contact.getProfileImage();
        parent.activity.showShareDialog(calledNumber, contactName, contactPhoto);
    }
}
