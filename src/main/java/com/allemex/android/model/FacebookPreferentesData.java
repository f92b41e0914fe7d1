/*
 * Holds a Facebook display name, a profile image string and an in-use flag, all set by the only
 * constructor and replaceable through setters.
 */
package com.allemex.android.model;

public class FacebookPreferentesData {

    private String facebookName;
    private String facebookProfileImage;
    /**
     * Read with isFacebookInUse; the two string fields are null if the constructor received null.
     */
    private boolean facebookInUse;

    public FacebookPreferentesData(String facebookName, String facebookProfileImage, boolean facebookInUse) {
        this.facebookName = facebookName;
        this.facebookProfileImage = facebookProfileImage;
        this.facebookInUse = facebookInUse;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getFacebookProfileImage() {
        return facebookProfileImage;
    }

    public boolean isFacebookInUse() {
        return facebookInUse;
    }

    public void setFacebookInUse(boolean facebookInUse) {
        this.facebookInUse = facebookInUse;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public void setFacebookProfileImage(String facebookProfileImage) {
        this.facebookProfileImage = facebookProfileImage;
    }
}
