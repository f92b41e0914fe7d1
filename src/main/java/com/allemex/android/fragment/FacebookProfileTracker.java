/*
 * When the current Facebook profile changes to a non-null profile, it records the first and last
 * name for signup and saves the display name and a large picture URL to FacebookPreferences.
 */
package com.allemex.android.fragment;

import com.facebook.Profile;
import com.allemex.android.util.FacebookPreferences;

class FacebookProfileTracker extends com.facebook.ProfileTracker {

    final LoginFragment fragment;

    FacebookProfileTracker(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        if (currentProfile != null) {
            String cId = currentProfile.getId();
            String id = currentProfile.getName();
            String firstName = currentProfile.getFirstName();
            String middleName = currentProfile.getMiddleName();
            String lastName = currentProfile.getLastName();
            // Only the path of the 700 by 700 picture URI is kept. It is joined to the Graph API
            // host with a type=large query.
            String link = "https://graph.facebook.com" + currentProfile.getProfilePictureUri(700, 700).getPath() + "?type=large";
            FinishSignupFragment.setUserName(firstName, lastName);
            new FacebookPreferences(fragment.getActivity().getApplicationContext()).saveFacebookUser(id, link);
        }
    }
}
