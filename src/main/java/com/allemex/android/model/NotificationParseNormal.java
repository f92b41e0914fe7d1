/*
 * Read-only holder with no setters or constructor. Gson writes the private fields by reflection,
 * so each field name must match its JSON key exactly.
 */
package com.allemex.android.model;

/**
 * The push payload as Gson reads it from the "com.parse.Data" extra. Absent keys leave the
 * booleans false and the strings null.
 */
public class NotificationParseNormal {

    private boolean background;
    private boolean campaign;
    private String title;
    private String alert;

    public boolean isBackground() {
        return background;
    }

    public boolean isCampaign() {
        return campaign;
    }

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }
}
