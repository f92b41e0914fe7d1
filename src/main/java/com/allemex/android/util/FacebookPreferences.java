/*
 * Reads and writes a small Facebook profile record and a push flag in the private
 * shared-preferences file named facebook_preferences. Writes go through apply, so they are queued
 * asynchronously rather than committed before returning. saveFacebookUser marks the profile in
 * use, while clearFacebookLogin and setFacebookInUse change only that flag and leave name and
 * image stored. getFacebookData packs the three values into one object, defaulting to empty
 * strings and false.
 */
package com.allemex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.allemex.android.model.FacebookPreferentesData;

/**
 * Clase para leer y guardar las preferencias del perfil de facebook
 */
public class FacebookPreferences {
    private Context context;
    private SharedPreferences preferences;
    /**
     * These are keys within the preferences file; renaming any of them loses the values already
     * stored under the old name.
     */
    private String prefNameKey = "fb_name", profileImageKey = "fb_profile_image", inUseKey = "fb_in_use";
    private String pushKey = "general_push";

    public FacebookPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("facebook_preferences", Context.MODE_PRIVATE);
    }

    public void clearFacebookLogin() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(inUseKey, false);
            editor.apply();
        }
    }

    public void saveFacebookUser(String firstName, String profileImageUrl) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(prefNameKey, firstName);
            editor.putString(profileImageKey, profileImageUrl);
            editor.putString(profileImageKey, profileImageUrl);
            editor.putBoolean(inUseKey, true);
            editor.apply();
        }
    }

    public void setFacebookInUse(boolean inUse) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(inUseKey, inUse);
            editor.apply();
        }
    }

    /**
     * Returns null only if preferences were never obtained.
     */
    public FacebookPreferentesData getFacebookData() {
        FacebookPreferentesData data = null;
        if (preferences != null) {
            String firstName = preferences.getString(prefNameKey, "");
            String profileImage = preferences.getString(profileImageKey, "");
            boolean inUse = preferences.getBoolean(inUseKey, false);
            data = new FacebookPreferentesData(firstName, profileImage, inUse);
        }
        return data;
    }

    public void setGeneralPush(boolean value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(pushKey, value);
            editor.apply();
        }
    }

    /**
     * Push defaults to on, both when nothing has been stored yet and when preferences are
     * unavailable.
     */
    public boolean isGeneralPush() {
        return (preferences != null) ? preferences.getBoolean(pushKey, true) : true;
    }
}
