/*
 * Opens the contact detail screen for a tapped row. It passes the contact's phone list, name and
 * phone-type labels, plus a PNG-encoded photo when there is one, as intent extras, then starts the
 * activity through the fragment. The data comes from owner.contacts, found through the position
 * stored on the row Contact.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.allemex.android.activity.ContactDetailActivity;
import com.allemex.android.adapter.ContactRowClickListener;
import com.allemex.android.model.Contact;

import java.io.ByteArrayOutputStream;

/**
 * Acción al hacer click sobre un contacto
 */
class ContactDetailClickListener implements ContactRowClickListener {
    final ContactsFragment owner;
    ContactDetailClickListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onRowClick(View view, int position) {
        final Contact contact = owner.adapter.getContact(position);
        final Intent intent = new Intent(owner.getActivity(), ContactDetailActivity.class);
        // Both branches put the same three extras, so the phone count does not change what the
        // detail screen receives.
        if(owner.contacts.get(contact.getPositionInContactList()).getPhones().size() > 1) {
            intent.putExtra("PHONES", owner.contacts.get(contact.getPositionInContactList()).listPhonesSecuence());//Lista de telefonos
            intent.putExtra("CONTACT_NAME", owner.contacts.get(contact.getPositionInContactList()).getName());
            intent.putStringArrayListExtra("PHONE_NUMBER_TYPE", owner.contacts.get(contact.getPositionInContactList()).getListPhoneType());//Tipo de Numero de Telefono
        } else {
            intent.putExtra("PHONES", owner.contacts.get(contact.getPositionInContactList()).listPhonesSecuence());
            intent.putExtra("CONTACT_NAME", owner.contacts.get(contact.getPositionInContactList()).getName());
            intent.putStringArrayListExtra("PHONE_NUMBER_TYPE", owner.contacts.get(contact.getPositionInContactList()).getListPhoneType());
        }
        // A Bitmap is sent as compressed PNG bytes, which can travel as an intent extra; PNG is
        // lossless, so Android ignores the 80 quality hint.
        if (contact.getProfileImage() != null) {
            Bitmap appIcon = contact.getProfileImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            appIcon.compress(Bitmap.CompressFormat.PNG, 80, stream);
            intent.putExtra("CONTACT_IMAGE", stream.toByteArray());
        }
        owner.startActivityAndFinish(owner.getActivity(), intent, false);
    }
}
