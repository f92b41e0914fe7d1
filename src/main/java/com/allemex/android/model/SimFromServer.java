/*
 * SIM record whose id, number and two flags are fixed at construction; the region is the only
 * field that changes afterwards.
 */
package com.allemex.android.model;

/**
 * A SIM registered on the server. countryRegion is not part of the server data: it stays null
 * until the number has been parsed and setCountryRegion runs.
 */
public class SimFromServer {

    private long id;
    private String phoneNumber;
    /**
     * validated and blocked are independent flags, so a SIM can be both at once.
     */
    private boolean validated;
    private boolean blocked;
    private String countryRegion;

    public SimFromServer(long id, String phoneNumber, boolean validated, boolean blocked) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.validated = validated;
        this.blocked = blocked;
    }

    public long getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isValidated() {
        return validated;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    /**
     * Can be called again; each call overwrites the previous region.
     */
    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }
}
