/*
 * Immutable record of one phone number, set once through the constructor and read by getters.
 */
package com.allemex.android.model;

/**
 * One number of a contact: the number, the ISO region that picks its flag, and the phone type
 * label.
 */
public class PhoneContactDetail {

    private String number;
    /**
     * All three are plain strings; nothing here checks that the region agrees with the number.
     */
    private String countryRegion;
    private String phoneNumberType;

    public PhoneContactDetail(String number, String countryRegion, String phoneNumberType) {
        this.number = number;
        this.countryRegion = countryRegion;
        this.phoneNumberType = phoneNumberType;
    }

    public String getNumber() {
        return number;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public String getPhoneNumberType() {
        return phoneNumberType;
    }
}
