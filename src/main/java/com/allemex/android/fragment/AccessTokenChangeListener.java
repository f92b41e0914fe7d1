/*
 * Watches Facebook access token changes for SignupFragment: on each change it rereads the current
 * token into fragment.accessToken and, when one exists, starts the server login with that token
 * string.
 */
package com.allemex.android.fragment;

import com.facebook.AccessToken;

class AccessTokenChangeListener extends com.facebook.AccessTokenTracker {
    final SignupFragment fragment;

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        fragment.accessToken = AccessToken.getCurrentAccessToken();
        if (fragment.accessToken !=null)
        fragment.loginWithFacebookToken(fragment.accessToken.getToken());
    }

    AccessTokenChangeListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
