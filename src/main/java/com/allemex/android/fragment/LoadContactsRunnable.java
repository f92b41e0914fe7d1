/*
 * Reads the phone data rows from the device contacts provider, sorted by the primary sort key, and
 * groups them by contact id into address-book entries in the fragment's contacts list. For each
 * new contact it also adds a lighter row item to the fragment's adapter and records that contact's
 * index in the list, so click listeners can find the full entry later. Later rows for the same
 * contact only add phone numbers. At the end it switches the fragment to its empty state or its
 * list view.
 */
package com.allemex.android.fragment;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.util.LongSparseArray;

import com.allemex.android.model.AddressBookContact;
import com.allemex.android.model.Contact;
import com.allemex.android.util.ContactHelper;

import java.util.LinkedList;

/**
 * Carga los contactos con teléfono de la agenda
 *
 */
class LoadContactsRunnable implements Runnable {
    final ContactsFragment owner;
    LoadContactsRunnable(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Each run replaces the fragment's list, which drops any earlier load.
        owner.contacts = new LinkedList<>();
        // Maps each contact id to its entry, so several phone rows of one contact merge into a
        // single entry.
        LongSparseArray<AddressBookContact> loadedContactsById = new LongSparseArray<>();
        String[] projection = new String[] {
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, // phone number
            ContactsContract.CommonDataKinds.Phone.TYPE, // type of phone number
            ContactsContract.Data.PHOTO_ID // null if contact has no photo
        };
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
        String selection = ContactsContract.Data.MIMETYPE + " in (?, ?)";
        Uri uri = ContactsContract.Data.CONTENT_URI;
        // Rows arrive sorted, so contacts enter the list and the adapter in display order. The id
        // map merges a contact's rows even when they are not adjacent.
        Cursor cursor = owner.getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, ContactsContract.Data.SORT_KEY_PRIMARY);
        if (cursor != null) {
            int mimeTypeIdx = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
            int idIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            int nameIdx = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
            int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int phoneTypeIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            int thumbnailIdIdx = cursor.getColumnIndex(ContactsContract.Data.PHOTO_ID);
            ContactHelper contactHelper = new ContactHelper(owner.getActivity().getApplicationContext());
            owner.hideProgress();
            // This is the index the next new contact will take in owner.contacts. It rises only
            // when a contact is added to that list, which starts empty, so it stays equal to the
            // list size.
            int position = 0;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIdx);

                // A photo is loaded for every row, but only the first row of a contact puts it on
                // the row item.
                String thumbnailId = cursor.getString(thumbnailIdIdx);
                Bitmap profileImage = null;
                if (thumbnailId != null) {
                    profileImage = contactHelper.loadContactPhoto(thumbnailId);
                }
                AddressBookContact contact = loadedContactsById.get(id);
                if (contact == null) {
                    contact = new AddressBookContact(id, cursor.getString(nameIdx), owner.getResources());
                    loadedContactsById.put(id, contact);
                    owner.contacts.add(contact);
                    Contact contactItem = new Contact(contact.getId(), contact.getName());
                    contactItem.setPositionInContactList(position);
                    contactItem.setProfileImage(profileImage);
                    owner.adapter.addContact(contactItem);
                    position++;
                }
                int phoneType = cursor.getInt(phoneTypeIdx);
                String phone = cursor.getString(phoneIdx);
                String mimeType = cursor.getString(mimeTypeIdx);
                // Only phone rows add a number, and each number is labelled with the platform's
                // localized name for its phone type.
                if (mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                    contact.addPhone(owner.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phoneType)), phone);
                }
            }
            cursor.close();
        }
        if (owner.contacts.isEmpty()) {
            owner.showEmptyState();
        } else {
            owner.showContactList();
        }
    }
}
