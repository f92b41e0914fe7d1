/*
 * Fills ShareBalanceInActivity with the device address book. It replaces addressBookContacts with
 * a fresh list, reads contact data rows sorted by the primary sort key, and merges rows that share
 * a contact id into one AddressBookContact. The first row seen for each contact also adds a
 * Contact item to contactsAdapter, whose position in the contact list is that contact's index in
 * addressBookContacts, the link the click listeners rely on. Finally it shows the list or the
 * empty view.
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

class ShareBalanceInContactsLoader implements Runnable {
    final ShareBalanceInActivity activity;

    ShareBalanceInContactsLoader(ShareBalanceInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addressBookContacts = new LinkedList<AddressBookContact>();
        // Maps each contact id to its AddressBookContact, so later rows for the same contact add
        // phones instead of creating duplicates.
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
        // A null cursor skips loading entirely and ends in the empty view, since the list stays
        // empty.
        if (cursorContact != null) {
            int mimeTypeOrdinate = cursorContact.getColumnIndex(Projection[0]);
            int contactOrdinate = cursorContact.getColumnIndex(Projection[1]);
            int nameOrdinate = cursorContact.getColumnIndex(Projection[2]);
            int phoneOrdinate = cursorContact.getColumnIndex(Projection[3]);
            int typeOrdinate = cursorContact.getColumnIndex(Projection[4]);
            int photoIdOrdinate = cursorContact.getColumnIndex(Projection[5]);
            int positionCounter = 0;
            ContactHelper contactHelper = new ContactHelper(activity.getApplicationContext());
            while (cursorContact.moveToNext()) {
                // Contact id
                long contactid = cursorContact.getLong(contactOrdinate);
                // Photo id
                String photoId = cursorContact.getString(photoIdOrdinate);
                // The photo is loaded for every row but only used when the row creates a new
                // contact; rows without a photo id leave it null.
                Bitmap photo = null;
                if (photoId != null)
                    photo = contactHelper.loadContactPhoto(photoId);

                AddressBookContact newContact = m.get(contactid);
                if (newContact == null) {
                    String name = cursorContact.getString(nameOrdinate);
                    newContact = new AddressBookContact(contactid, name, activity.getResources());
                    m.put(contactid, newContact);
                    activity.addressBookContacts.add(newContact);
                    // Show the contact on the list
                    Contact addressBookContactForList = new Contact(newContact.getId(), newContact.getName());
                    // positionCounter grows exactly when a contact is appended, so it equals the
                    // new contact's index; e.g. rows for id 7 with phones 111 and 222, then id 9
                    // with 333, give two entries at positions 0 and 1, the first holding both
                    // phones.
                    addressBookContactForList.setPositionInContactList(positionCounter);
                    addressBookContactForList.setProfileImage(photo);
                    activity.contactsAdapter.addContact(addressBookContactForList);
                    positionCounter++;
                }
                // Obtain the phone number
                cursorContact.getInt(typeOrdinate);
                String phone = cursorContact.getString(phoneOrdinate);
                String mime = cursorContact.getString(mimeTypeOrdinate);
                // Only rows whose mimetype is the phone item type add a number; any other row only
                // contributes the contact itself.
                if (mime.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                    newContact.addPhone(phone);
                }
            }
            // Cursor, close!
            cursorContact.close();
        }
        // Decide if show list or errormessage
        if (activity.addressBookContacts.isEmpty()) {
            // No contacts
            activity.showEmptyView();
        } else {
            activity.showContactList();
        }

    }
}
