package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.SessionUtils;

class GoogleLoginErrorListener implements com.android.volley.x {

    final LoginFragment fragment;
    final String token;

    GoogleLoginErrorListener(LoginFragment loginFragment, String str) {
        this.fragment = loginFragment;
        this.token = str;
    }

    @Override // com.android.volley.x
    public void a(com.android.volley.ad error) {
        com.android.volley.n networkResponse = error.a;
        // No response, or a status with a null body, clears the session and logs out.
        if (networkResponse == null || networkResponse.b == null) {
            Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
            Log.e("WOW", "Error: No response from server");
            fragment.showProgress(false);
            LoginFragment.clearSession();
            SessionUtils.logout(fragment.i(), fragment.i().getApplicationContext());
            return;
        }
        switch (networkResponse.a) {
            // 404 leads to FinishSignupFragment. The Google token and name are set statically
            // before the fragment is created.
            case 404:
                Log.e("WOW", "--  404 Google --");
                fragment.showProgress(false);
                FinishSignupFragment.setGoogleToken(token);
                FinishSignupFragment.setUserName(fragment.googleEmail, fragment.googleName);
                fragment.showFragment(new FinishSignupFragment());
                return;
            // Any other status also clears the session and logs out. Every path hides progress
            // first.
            default:
                Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.a);
                fragment.showProgress(false);
                LoginFragment.clearSession();
                SessionUtils.logout(fragment.i(), fragment.i().getApplicationContext());
                return;
        }
    }
}
