/*
 * Plain holder for caller details, filled by setters; all three fields start null.
 */
package com.allemex.android.model;

import android.graphics.Bitmap;

/**
 * What the address book knows about a dialled number. Name and photo stay null when no contact
 * matches.
 */
public class ContactCallInfo {

    private String contactName;
    private Bitmap contactPhoto;
    /**
     * Set on its own, so the number can be present while the name and photo stay null.
     */
    private String contactPhoneNumber;

    public String getContactName() {
        return contactName;
    }

    public Bitmap getContactPhoto() {
        return contactPhoto;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhoto(Bitmap contactPhoto) {
        this.contactPhoto = contactPhoto;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }
}
