/*
 * Facebook token tracker that, on each change of the current access token, copies the current
 * token into LoginFragment.accessToken.
 */
package com.allemex.android.fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class LoginAccessTokenTracker extends AccessTokenTracker {
    final LoginFragment loginFragment;

    LoginAccessTokenTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken accessToken, AccessToken accessToken2) {
        // Reads AccessToken.getCurrentAccessToken() instead of using the callback arguments, and a
        // change to no token only clears the field.
        this.loginFragment.accessToken = AccessToken.getCurrentAccessToken();
        if (this.loginFragment.accessToken != null) {
            this.loginFragment.authenticateWithFacebook(this.loginFragment.accessToken.getToken());
        }
    }
}
