/*
 * Fills ShareBalanceOutActivity with the device address book. It replaces the contacts list, reads
 * contact data rows sorted by the primary sort key and merges rows that share a contact id. The
 * first row of each contact appends an AddressBookContact to contacts and a Contact item to the
 * adapter, whose position in the contact list is that index in contacts, the link the click
 * listeners follow. After loading it shows or hides the empty-contacts view.
 */
package com.allemex.android.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.util.LongSparseArray;

import com.allemex.android.model.AddressBookContact;
import com.allemex.android.model.Contact;
import com.allemex.android.util.ContactHelper;

import java.util.LinkedList;

class ShareBalanceOutContactsLoader implements Runnable {

    final ShareBalanceOutActivity activity;

    ShareBalanceOutContactsLoader(ShareBalanceOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contacts = new LinkedList<AddressBookContact>();
        // Maps each contact id to its AddressBookContact, so every further row of a known contact
        // only adds its phone.
        LongSparseArray<AddressBookContact> m = new LongSparseArray<AddressBookContact>();
        String[] Projection = new String[]{
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.Contacts.PHOTO_ID,
        };

        String[] phoneSelectionArgs = {
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        };
        Uri ContactsUri = ContactsContract.Data.CONTENT_URI;
        Cursor cursorContact = activity.getContentResolver().query(ContactsUri, Projection, "mimetype in (?, ?)",
                phoneSelectionArgs, ContactsContract.Data.SORT_KEY_PRIMARY);
        if (cursorContact != null) {
            int mimeTypeOrdinate = cursorContact.getColumnIndex(Projection[0]);
            int contactOrdinate = cursorContact.getColumnIndex(Projection[1]);
            int nameOrdinate = cursorContact.getColumnIndex(Projection[2]);
            int phoneOrdinate = cursorContact.getColumnIndex(Projection[3]);
            int typeOrdinate = cursorContact.getColumnIndex(Projection[4]);
            int photoIdOrdinate = cursorContact.getColumnIndex(Projection[5]);
            ContactHelper contactHelper = new ContactHelper(activity.getApplicationContext());
            // The progress indicator is hidden as soon as the query returns a cursor, before any
            // row is read; with a null cursor it is not hidden here.
            activity.hideProgress();
            int position = 0;
            while (cursorContact.moveToNext()) {
                // Contact id
                long contactid = cursorContact.getLong(contactOrdinate);

                // Photo id
                String photoId = cursorContact.getString(photoIdOrdinate);
                Bitmap photo = null;
                // Rows without a photo id leave the photo null, and a photo loaded for a row of an
                // already known contact is not used.
                if (photoId != null)
                    photo = contactHelper.loadContactPhoto(photoId);

                AddressBookContact newContact = m.get(contactid);
                if (newContact == null) {
                    String name = cursorContact.getString(nameOrdinate);
                    newContact = new AddressBookContact(contactid, name, activity.getResources());
                    m.put(contactid, newContact);
                    activity.contacts.add(newContact);
                    // Show the contact on the list
                    Contact addressBookContactForList = new Contact(newContact.getId(), newContact.getName());
                    // position rises only with each new contact, so it matches the index in
                    // contacts; e.g. rows id 3 "Ana" 111, id 3 "Ana" 222, id 5 "Bo" 333 give Ana
                    // at 0 with two phones and Bo at 1.
                    addressBookContactForList.setPositionInContactList(position);
                    addressBookContactForList.setProfileImage(photo);
                    activity.adapter.addContact(addressBookContactForList);

                    position++;
                }
                // Obtain the phone number
                cursorContact.getInt(typeOrdinate);
                String phone = cursorContact.getString(phoneOrdinate);
                String mime = cursorContact.getString(mimeTypeOrdinate);
                // Rows of any other mimetype add no phone.
                if (mime.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                    newContact.addPhone(phone);
                }
            }
            // Cursor, close!
            cursorContact.close();
        }
        // Decide if show list or errormessage
        if (activity.contacts.isEmpty()) {
            // No contacts
            activity.showEmptyContacts();
        } else {
            activity.hideEmptyContacts();
        }

    }
}
