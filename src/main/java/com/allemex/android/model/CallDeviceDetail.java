/*
 * One device call record holding a millisecond timestamp, a duration and a type, all as strings;
 * the constructor sets all three and setters replace them.
 */
package com.allemex.android.model;

public class CallDeviceDetail {
    private String dateTimeMilliseconds;
    private String duration;
    private String type;

    /**
     * Arguments are stored as given, with no parsing or null check.
     */
    public CallDeviceDetail(String dateTimeMilliseconds, String duration, String type) {
        this.dateTimeMilliseconds = dateTimeMilliseconds;
        this.duration = duration;
        this.type = type;
    }

    public String getDateTimeMilliseconds() {
        return dateTimeMilliseconds;
    }

    public String getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public void setDateTimeMilliseconds(String dateTimeMilliseconds) {
        this.dateTimeMilliseconds = dateTimeMilliseconds;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setType(String type) {
        this.type = type;
    }
}
