/*
 * Call detail record as received from a server. The constructor fixes the record id and the
 * maximum duration, and every other field stays null until its setter runs. All values except
 * idCdr are strings, so dates, cost and price must be parsed by whoever uses them.
 */
package com.allemex.android.model;

public class CdrFromServer {
    private String connectionDate;
    private String cost;
    private String duration;
    private String endDate;
    /**
     * The only primitive field, so it is never null; it holds whatever the constructor or setIdCdr
     * passed.
     */
    private long idCdr;
    private String maxDuration;
    /**
     * numberA and numberB are stored as given, with no format check.
     */
    private String numberA;
    private String numberB;
    private String price;
    private String startDate;

    /**
     * There is no no-argument constructor, so every instance needs an id and a maximum duration up
     * front.
     */
    public CdrFromServer(long idCdr, String maxDuration) {
        this.idCdr = idCdr;
        this.maxDuration = maxDuration;
    }

    public String getConnectionDate() {
        return connectionDate;
    }

    public String getCost() {
        return cost;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getIdCdr() {
        return idCdr;
    }

    public String getMaxDuration() {
        return maxDuration;
    }

    public String getNumberA() {
        return numberA;
    }

    public String getNumberB() {
        return numberB;
    }

    public String getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setConnectionDate(String connectionDate) {
        this.connectionDate = connectionDate;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIdCdr(long idCdr) {
        this.idCdr = idCdr;
    }

    public void setMaxDuration(String maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setNumberA(String numberA) {
        this.numberA = numberA;
    }

    public void setNumberB(String numberB) {
        this.numberB = numberB;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
