/*
 * Mutable holder for a device call-log entry: contact name, image and image id, country region,
 * number and number type, plus lists of millisecond timestamps, durations and call types. The
 * lists start empty and are returned live, so changes made through a getter show here. Setters
 * swap in a new reference. Unlike Call, it has no price or cost fields.
 */
package com.allemex.android.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class CallDevice {

    private String contactName;
    private Bitmap contactProfileImage;
    /**
     * Image id kept as a String, unlike Call's int resource id.
     */
    private String contactProfileImageId;
    private String countryRegion;
    private String number;
    private String numberType;
    /**
     * The three lists start empty and nothing ties their lengths together; readers that pair them
     * by index need callers to add to all three in step.
     */
    private ArrayList<String> dateTimeMilliseconds = new ArrayList<>();
    private ArrayList<String> duration = new ArrayList<>();
    private ArrayList<String> callType = new ArrayList<>();

    public ArrayList<String> getCallType() {
        return callType;
    }

    public String getContactName() {
        return contactName;
    }

    public Bitmap getContactProfileImage() {
        return contactProfileImage;
    }

    public String getContactProfileImageId() {
        return contactProfileImageId;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public ArrayList<String> getDateTimeMilliseconds() {
        return dateTimeMilliseconds;
    }

    public ArrayList<String> getDuration() {
        return duration;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setCallType(ArrayList<String> callType) {
        this.callType = callType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactProfileImage(Bitmap contactProfileImage) {
        this.contactProfileImage = contactProfileImage;
    }

    public void setContactProfileImageId(String contactProfileImageId) {
        this.contactProfileImageId = contactProfileImageId;
    }

    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    public void setDateTimeMilliseconds(ArrayList<String> dateTimeMilliseconds) {
        this.dateTimeMilliseconds = dateTimeMilliseconds;
    }

    public void setDuration(ArrayList<String> duration) {
        this.duration = duration;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }
}
