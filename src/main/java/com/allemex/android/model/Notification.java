/*
 * Mutable notification record with text fields (summary, description, URL, action handler) and
 * Long fields for ids and dates. No constructor is declared, so every field starts null until set.
 */
package com.allemex.android.model;

public class Notification {
    private String actionHandler;
    /**
     * Boxed Long lets null mean unset. Assigning a null getter result to a primitive long throws
     * NullPointerException, so check for null before unboxing.
     */
    private Long clientId;
    private Long creationDate;
    private String description;
    private Long id;
    private Long readingDate;
    private String summary;
    /**
     * The URL is kept as a plain string; nothing checks its form.
     */
    private String url;

    public String getActionHandler() {
        return actionHandler;
    }

    public Long getClientId() {
        return clientId;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setActionHandler(String actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
