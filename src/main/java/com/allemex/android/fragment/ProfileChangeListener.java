/*
 * Watches the current Facebook profile and, whenever a non-null profile appears, copies its
 * details for the signup flow. First and last names go to FinishSignupFragment through its static
 * setter, and socialId, which here holds the profile's full name, is saved with a picture URL in
 * FacebookPreferences. A null profile, as after a logout, changes nothing.
 */
package com.allemex.android.fragment;

import com.facebook.Profile;
import com.allemex.android.util.FacebookPreferences;

class ProfileChangeListener extends com.facebook.ProfileTracker {
    final SignupFragment fragment;
    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        if (currentProfile != null) {
            String id = currentProfile.getId();
            String socialId = currentProfile.getName();
            String firstName = currentProfile.getFirstName();
            String middleName = currentProfile.getMiddleName();
            String lastName = currentProfile.getLastName();
            // Only the path of the 700 by 700 picture URI is kept; it is joined to the graph host
            // and given a type=large query.
            String imageUrl = "https://graph.facebook.com" +
                    currentProfile.getProfilePictureUri(700, 700).getPath() + "?type=large";

            FinishSignupFragment.setUserName(firstName, lastName);
            FacebookPreferences facebookPreferences = new FacebookPreferences
                    (fragment.getActivity().getApplicationContext());
            facebookPreferences.saveFacebookUser(socialId, imageUrl);
        }
    }

    ProfileChangeListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
