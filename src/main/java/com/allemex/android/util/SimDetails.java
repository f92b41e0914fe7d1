/*
 * Pairs the SIM's country ISO with the record returned from the server, copying that record's
 * phone number at construction. Country code and region are filled in later by setters.
 */
package com.allemex.android.util;

import com.allemex.android.model.SimFromServer;

public class SimDetails {
    private String phoneNumber;
    private int countryCode;
    private String region;
    private String isoCountrySim;
    private SimFromServer simFromServer;

    /**
     * simFromServer must be non-null because its phone number is read here; countryCode stays 0
     * and region null until set.
     */
    public SimDetails(String isoCountrySim, SimFromServer simFromServer) {
        this.isoCountrySim = isoCountrySim;
        this.phoneNumber = simFromServer.getPhoneNumber();
        this.simFromServer = simFromServer;
    }

    public SimFromServer getSimFromServer() {
        return simFromServer;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getRegion() {
        return region;
    }

    public String getIsoCountrySim() {
        return isoCountrySim;
    }
}
