package com.allemex.android.fragment;

import com.facebook.Profile;
import com.allemex.android.util.FacebookPreferences;

class ProfileChangeListener extends com.facebook.bf {
    final SignupFragment fragment;
    @Override
    protected void a(Profile oldProfile, Profile currentProfile) {
        if (currentProfile != null) {
            String id = currentProfile.c();
            String socialId = currentProfile.g();
            String firstName = currentProfile.d();
            String middleName = currentProfile.e();
            String lastName = currentProfile.f();
            String imageUrl = "https://graph.facebook.com" +
                    currentProfile.a(700, 700).getPath() + "?type=large";

            FinishSignupFragment.saveUserName(firstName, lastName);
            FacebookPreferences facebookPreferences = new FacebookPreferences
                    (fragment.i().getApplicationContext());
            facebookPreferences.saveFacebookUser(socialId, imageUrl);
        }
    }

    ProfileChangeListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
