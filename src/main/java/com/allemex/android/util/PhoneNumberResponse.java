/*
 * Holds a number to call with the SIM's country ISO and an optional country code. The number's own
 * country code and region are filled in afterwards through setters.
 */
package com.allemex.android.util;

public class PhoneNumberResponse {
    private String numberToCall;
    /**
     * Stays 0, and numberPhoneRegion stays null, until their setters run.
     */
    private int numberCountryCode;
    private String numberPhoneRegion;
    private String isoCountrySim;
    /**
     * Set only by the three-argument constructor; it is null otherwise.
     */
    private String countryCode;

    public PhoneNumberResponse(String isoCountrySim, String numberToCall) {
        this.isoCountrySim = isoCountrySim;
        this.numberToCall = numberToCall;
    }

    public PhoneNumberResponse(String isoCountrySim, String numberToCall, String countryCode) {
        this.isoCountrySim = isoCountrySim;
        this.numberToCall = numberToCall;
        this.countryCode = countryCode;
    }

    public String getNumberToCall() {
        return numberToCall;
    }

    public void setNumberCountryCode(int numberCountryCode) {
        this.numberCountryCode = numberCountryCode;
    }

    public void setNumberPhoneRegion(String numberPhoneRegion) {
        this.numberPhoneRegion = numberPhoneRegion;
    }

    public String getNumberPhoneRegion() {
        return numberPhoneRegion;
    }

    public String getIsoCountrySim() {
        return isoCountrySim;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * countryCode is not included in this text.
     */
    @Override
    public String toString() {
        return "PhoneNumberResponse{" +
                "numberToCall='" + numberToCall + '\'' +
                ", numberCountryCode=" + numberCountryCode +
                ", numberPhoneRegion='" + numberPhoneRegion + '\'' +
                ", isoCountrySim='" + isoCountrySim + '\'' +
                '}';
    }
}
