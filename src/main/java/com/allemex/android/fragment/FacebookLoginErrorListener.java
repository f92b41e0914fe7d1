/*
 * Handles a failed Facebook login request. When there is no server response, or the status is
 * anything other than 404, it hides progress, disconnects the Google client and logs the session
 * out. A 404 instead passes the Facebook token on to the finish-signup screen.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.SessionUtils;

class FacebookLoginErrorListener implements com.android.volley.Response.ErrorListener {

    final LoginFragment fragment;
    final String token;

    FacebookLoginErrorListener(LoginFragment loginFragment, String token) {
        this.fragment = loginFragment;
        this.token = token;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // A body decoding failure in FacebookTokenRequest becomes a ParseError, which carries no
        // networkResponse, so it also lands in this branch.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callLoginFacebook --");
            Log.e("WOW", "Error: No response from server");
            fragment.showProgress(false);
            LoginFragment.disconnectGoogleClient();
            SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
            return;
        }
        switch (networkResponse.statusCode) {
            // Only 404 leads to signup. The token is stored statically on FinishSignupFragment
            // before a new instance of that fragment is created and shown.
            case 404:
                Log.e("WOW", "--  404 FB --");
                fragment.showProgress(false);
                FinishSignupFragment.setFacebookToken(token);
                fragment.showFragment(new FinishSignupFragment());
                return;
            default:
                Log.e("WOW", "--  Error en onResponse callLoginFacebook --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                fragment.showProgress(false);
                LoginFragment.disconnectGoogleClient();
                SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
                return;
        }
    }
}
