/*
 * Handles the call action on a contact row. It finds the full address-book entry through the row's
 * stored list position, then either calls the single number at once or shows a picker dialog whose
 * choice places the call. It relies on the owning fragment's adapter and contacts list, so both
 * must already be filled by the loader.
 */
package com.allemex.android.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.ContactActionListener;
import com.allemex.android.model.Contact;

/**
 * Click Listener de contactos
 */
class ContactCallClickListener implements ContactActionListener {
    final ContactsFragment owner;
    ContactCallClickListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onActionClick(final View view, int position) {
        final Contact contact = owner.adapter.getContact(position);
        // The row Contact only holds an index into owner.contacts, and that entry carries the
        // phone list; more than one phone needs a choice.
        if(owner.contacts.get(contact.getPositionInContactList()).getPhones().size()>1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            builder.setTitle(owner.getResources().getString(R.string.phone_number_to_call));
            builder.setItems(
                    owner.contacts.get(contact.getPositionInContactList()).listPhonesSecuence(),
                    new PhoneChoiceClickListener(this, contact));
            builder.setPositiveButton(owner.getResources().getString(android.R.string.cancel), new CancelClickListener(this));
            builder.create().show();
        } else {
            //Procede a llamar
            owner.callContact(
                owner.contacts.get(contact.getPositionInContactList()).getPhones().get(0),
                owner.contacts.get(contact.getPositionInContactList()).getName(),
                contact.getProfileImage()
            );
        }
    }
}
