/*
 * Handles a choice in the phone-number dialog. The chosen item index is used directly as an index
 * into getPhones(), so the dialog items must be listed in that same order. The fragment then calls
 * that number with the contact's name and photo.
 */
package com.allemex.android.fragment;

import android.content.DialogInterface;

import com.allemex.android.model.Contact;

class PhoneChoiceClickListener implements DialogInterface.OnClickListener {
    final ContactCallClickListener owner;
    final Contact contact;
    PhoneChoiceClickListener(ContactCallClickListener owner, Contact contact) {
        this.owner = owner;
        this.contact = contact;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Procede a llamar, de acuerdo al numero seleccionado, la posición seleccionada
        owner.owner.callContact(
                owner.owner.contacts.get(contact.getPositionInContactList()).getPhones().get(which),
                owner.owner.contacts.get(contact.getPositionInContactList()).getName(),
                contact.getProfileImage()
        );
    }
}
