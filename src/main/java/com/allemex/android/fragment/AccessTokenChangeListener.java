package com.allemex.android.fragment;

import com.facebook.AccessToken;

class AccessTokenChangeListener extends com.facebook.l {
    final SignupFragment fragment;

    @Override
    protected void a(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        fragment.accessToken = AccessToken.a();
        if (fragment.accessToken !=null)
        fragment.loginWithFacebookToken(fragment.accessToken.b());
    }

    AccessTokenChangeListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
