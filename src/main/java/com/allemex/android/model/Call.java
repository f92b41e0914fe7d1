/*
 * Mutable holder for a call entry: contact display data, number details, a cost flag, and four
 * string lists for per-call date, duration, millisecond timestamp and price. The lists start
 * empty, and the getters return the live lists, so adding through them changes this object.
 * Setters replace a reference outright, even with null. Nothing keeps the four lists the same
 * length, so index-based readers rely on callers adding to all of them in step.
 */
package com.allemex.android.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Call {

    private String contactName;
    private Bitmap contactProfileImage;
    /**
     * Image as an int resource id, held beside the Bitmap field; it is 0 until set.
     */
    private int contactProfileImageResourceId;
    private String countryRegion;
    private boolean isCallCost;
    private String number;
    private String numberType;
    /**
     * Initialised empty so the getter returns a list rather than null, until a setter passes null.
     */
    private ArrayList<String> dateTime = new ArrayList<>();
    private ArrayList<String> duration = new ArrayList<>();
    private ArrayList<String> dateTimeMilliseconds = new ArrayList<>();
    /**
     * Prices are kept as strings, so any arithmetic must parse them first.
     */
    private ArrayList<String> price = new ArrayList<>();

    public String getContactName() {
        return contactName;
    }

    public Bitmap getContactProfileImage() {
        return contactProfileImage;
    }

    public int getContactProfileImageResourceId() {
        return contactProfileImageResourceId;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public ArrayList<String> getDateTime() {
        return dateTime;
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

    public ArrayList<String> getPrice() {
        return price;
    }

    public boolean isCallCost() {
        return isCallCost;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactProfileImage(Bitmap contactProfileImage) {
        this.contactProfileImage = contactProfileImage;
    }

    public void setContactProfileImageResourceId(int contactProfileImageResourceId) {
        this.contactProfileImageResourceId = contactProfileImageResourceId;
    }

    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    public void setDateTime(ArrayList<String> dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateTimeMilliseconds(ArrayList<String> dateTimeMilliseconds) {
        this.dateTimeMilliseconds = dateTimeMilliseconds;
    }

    public void setDuration(ArrayList<String> duration) {
        this.duration = duration;
    }

    public void setIsCallCost(boolean callCost) {
        isCallCost = callCost;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public void setPrice(ArrayList<String> price) {
        this.price = price;
    }
}
