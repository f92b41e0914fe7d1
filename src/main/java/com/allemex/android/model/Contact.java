/*
 * Mutable list row: the id and name are fixed by the constructor, while the photo and the list
 * index are set later.
 */
package com.allemex.android.model;

import android.graphics.Bitmap;

/**
 * A row of the contact lists. positionInContactList is the index of the full address-book entry
 * (AddressBookContact) that this row stands for; the filters rewrite it.
 */
public class Contact {

    private long id;
    private String name;
    private Bitmap profileImage;
    /**
     * Defaults to 0 until setPositionInContactList runs, and 0 is also a valid index, so a row
     * that was never set points at the first entry.
     */
    private int positionInContactList;

    public Contact(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    public int getPositionInContactList() {
        return positionInContactList;
    }

    public void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
    }

    public void setPositionInContactList(int positionInContactList) {
        this.positionInContactList = positionInContactList;
    }
}
