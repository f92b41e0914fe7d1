package com.allemex.android.fragment;

import com.facebook.Profile;
import com.allemex.android.util.FacebookPreferences;

class FacebookProfileTracker extends com.facebook.bf {

    final LoginFragment fragment;

    FacebookProfileTracker(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // com.facebook.bf
    protected void a(Profile oldProfile, Profile currentProfile) {
        // A null current profile is ignored, so nothing stored earlier is cleared.
        if (currentProfile != null) {
            String cId = currentProfile.c();
            String id = currentProfile.g();
            String firstName = currentProfile.d();
            String middleName = currentProfile.e();
            String lastName = currentProfile.f();
            // Only the path of the Uri returned for 700, 700 is kept. Its host and query are
            // replaced with fixed ones.
            String link = "https://graph.facebook.com" + currentProfile.a(700, 700).getPath() + "?type=large";
            FinishSignupFragment.setUserName(firstName, lastName);
            new FacebookPreferences(fragment.i().getApplicationContext()).saveFacebookUser(id, link);
        }
    }
}
