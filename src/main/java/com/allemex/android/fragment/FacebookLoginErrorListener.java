package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.SessionUtils;

class FacebookLoginErrorListener implements com.android.volley.x {

    final LoginFragment fragment;
    final String token;

    FacebookLoginErrorListener(LoginFragment loginFragment, String str) {
        this.fragment = loginFragment;
        this.token = str;
    }

    @Override // com.android.volley.x
    public void a(com.android.volley.ad error) {
        com.android.volley.n networkResponse = error.a;
        // No response, or a status with a null body, clears the session and logs out.
        if (networkResponse == null || networkResponse.b == null) {
            Log.e("WOW", "--  Error en onResponse callLoginFacebook --");
            Log.e("WOW", "Error: No response from server");
            fragment.showProgress(false);
            LoginFragment.clearSession();
            SessionUtils.logout(fragment.i(), fragment.i().getApplicationContext());
            return;
        }
        switch (networkResponse.a) {
            // Only the token is stored here, unlike the Google path. FacebookProfileTracker is
            // where profile names go to setUserName.
            case 404:
                Log.e("WOW", "--  404 FB --");
                fragment.showProgress(false);
                FinishSignupFragment.setFacebookToken(token);
                fragment.showFragment(new FinishSignupFragment());
                return;
            // Any other status also clears the session and logs out after hiding progress.
            default:
                Log.e("WOW", "--  Error en onResponse callLoginFacebook --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.a);
                fragment.showProgress(false);
                LoginFragment.clearSession();
                SessionUtils.logout(fragment.i(), fragment.i().getApplicationContext());
                return;
        }
    }
}
