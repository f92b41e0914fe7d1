/*
 * Plain holder for alert, message, title and URL strings plus a background flag, each name ending
 * in an underscore; the strings start null and the flag false until set.
 */
package com.allemex.android.model;

public class NotificationParse {

    private String alert_;
    private boolean isBackground_;
    private String message_;
    private String title_;
    private String url_;

    public String getAlert_() {
        return alert_;
    }

    public String getMessage_() {
        return message_;
    }

    public String getTitle_() {
        return title_;
    }

    public String getUrl_() {
        return url_;
    }

    public boolean isBackground_() {
        return isBackground_;
    }

    public void setAlert_(String alert_) {
        this.alert_ = alert_;
    }

    /**
     * Stores its argument into isBackground_, which isBackground_() returns.
     */
    public void setIsBackground_(boolean background_) {
        isBackground_ = background_;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public void setUrl_(String url_) {
        this.url_ = url_;
    }
}
