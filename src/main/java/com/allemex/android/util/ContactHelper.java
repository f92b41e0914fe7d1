/*
 * Wraps contact-provider reads and writes around one Context. lookupContact resolves a phone
 * number to a name and photo id through the phone-lookup filter URI, then calls loadContactPhoto
 * to decode that photo row's bytes. On the write side, addPhotoOperation turns a bundled drawable
 * into JPEG bytes and appends a data-row insert built by buildInsertOperation.
 * buildInsertOperation links the row to a raw contact either by a literal id or by back-reference
 * to the batch's first result, so the raw contact insert must already sit at index 0 of the list
 * when the batch is applied.
 */
package com.allemex.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;

import com.allemex.android.R;
import com.allemex.android.model.ContactCallInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ContactHelper {

    /**
     * Supplies both the content resolver for the queries and the resources for the bundled photo;
     * it is set once by the constructor.
     */
    Context context;

    public ContactHelper(Context context) {
        this.context = context;
    }

    /**
     * Quality 100 keeps the most detail. The cast assumes the resource yields a BitmapDrawable, so
     * any other drawable type throws ClassCastException.
     */
    private byte[] drawableToJpeg(int resource) {
        Bitmap imgBitmap = ((BitmapDrawable) context.getResources().getDrawable(resource)).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Passing -1 takes the raw contact id from result 0 of the same batch, as when a raw contact
     * is inserted first and its rows follow; any other value is written as the id directly.
     */
    public ContentProviderOperation.Builder buildInsertOperation(long contactIdBack, ContentValues values) {
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValues(values);

        if (contactIdBack == -1)
            builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
        else
            builder.withValue(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, contactIdBack);
        return builder;
    }

    /**
     * Returns null only when the query gives no cursor. Otherwise the result always carries the
     * number, and name and photo are filled only when a first row exists, so an unknown number
     * yields an info with just the number.
     */
    public ContactCallInfo lookupContact(String phoneNumber) {
        ContactCallInfo response = null;
        ContactCallInfo contactInfo = new ContactCallInfo();
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phoneNumber)),
                new String[]{
                        ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup.PHOTO_ID},
                null,
                null,
                null);
        if (cursor != null) {
            contactInfo.setContactPhoneNumber(phoneNumber);
            response = contactInfo;
            if (cursor.moveToFirst()) {
                int displayNameIdx = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                int photoIdIdx = cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_ID);
                String name = cursor.getString(displayNameIdx);
                contactInfo.setContactName(name);
                // The photo id names a Data row; null means the contact has no photo, so the
                // second query is skipped.
                String photoId = cursor.getString(photoIdIdx);
                if (photoId != null) {
                    Bitmap bitmap = loadContactPhoto(photoId);
                    contactInfo.setContactPhoto(bitmap);
                }
            }

            if (!cursor.isClosed())
                cursor.close();
        }
        return response;
    }

    public void addPhotoOperation(ArrayList<ContentProviderOperation> operationList) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        byte[] bitmap = drawableToJpeg(R.drawable.im_contact_adrress_book);
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmap);
        operationList.add(buildInsertOperation(-1, values).build());
    }

    /**
     * Looks the photo up by Data row id and returns null when the cursor is null or has no row.
     */
    public Bitmap loadContactPhoto(String photoId) {
        Bitmap photo = null;
        Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO},
                ContactsContract.Data._ID + "=?", new String[]{photoId}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                byte[] data = c.getBlob(c.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
                photo = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            c.close();
        }
        return photo;
    }

}
