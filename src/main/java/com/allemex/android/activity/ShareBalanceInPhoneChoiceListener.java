/*
 * Completes the phone chooser opened by ShareBalanceInContactClickListener. The picked index
 * selects one of the contact's phones and opens the ask-balance dialog for it with the contact's
 * name and photo.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.allemex.android.model.Contact;

class ShareBalanceInPhoneChoiceListener implements DialogInterface.OnClickListener {
    final ShareBalanceInContactClickListener parent;
    final Contact contact;

    ShareBalanceInPhoneChoiceListener(ShareBalanceInContactClickListener parent, Contact contact) {
        this.parent = parent;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface di, int pos) {

        // pos indexes the items from listPhonesSecuence, so that list must keep the order of
        // getPhones.
        String calledNumber = parent.activity.addressBookContacts.get(contact.getPositionInContactList()).getPhones().get(pos);
        String contactName = contact.getName();
        Bitmap contactPhoto = contact.getProfileImage();
        parent.activity.showAskBalanceDialog(calledNumber, contactName, contactPhoto);
    }
}
