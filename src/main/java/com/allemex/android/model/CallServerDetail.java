/*
 * One server call record holding a millisecond timestamp, a duration and a price, all as strings;
 * the constructor sets all three and setters replace them.
 */
package com.allemex.android.model;

public class CallServerDetail {
    private String dateTimeMilliseconds;
    private String duration;
    private String price;

    /**
     * Values are stored unparsed, so a malformed price surfaces only when a caller parses it.
     */
    public CallServerDetail(String dateTimeMilliseconds, String duration, String price) {
        this.dateTimeMilliseconds = dateTimeMilliseconds;
        this.duration = duration;
        this.price = price;
    }

    public String getDateTimeMilliseconds() {
        return dateTimeMilliseconds;
    }

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public void setDateTimeMilliseconds(String dateTimeMilliseconds) {
        this.dateTimeMilliseconds = dateTimeMilliseconds;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
