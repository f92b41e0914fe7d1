/*
 * Handles a failed Google login request. When there is no server response, or the status is
 * anything other than 404, it hides progress, disconnects the Google client and logs the session
 * out. A 404 instead passes the Google token and the account details on to the finish-signup
 * screen.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.SessionUtils;

class GoogleLoginErrorListener implements com.android.volley.Response.ErrorListener {

    final LoginFragment fragment;
    final String token;

    GoogleLoginErrorListener(LoginFragment loginFragment, String token) {
        this.fragment = loginFragment;
        this.token = token;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // A body decoding failure in GoogleTokenRequest becomes a ParseError, which carries no
        // networkResponse, so it also lands in this branch.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
            Log.e("WOW", "Error: No response from server");
            fragment.showProgress(false);
            LoginFragment.disconnectGoogleClient();
            SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
            return;
        }
        switch (networkResponse.statusCode) {
            // Only 404 leads to signup. The token and the names are stored statically on
            // FinishSignupFragment before a new instance of that fragment is created and shown.
            case 404:
                Log.e("WOW", "--  404 Google --");
                fragment.showProgress(false);
                FinishSignupFragment.setGoogleToken(token);
                // googleEmail and googleName are passed as the two setUserName arguments. The
                // Facebook path fills these in through FacebookProfileTracker instead.
                FinishSignupFragment.setUserName(fragment.googleEmail, fragment.googleName);
                fragment.showFragment(new FinishSignupFragment());
                return;
            default:
                Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                fragment.showProgress(false);
                LoginFragment.disconnectGoogleClient();
                SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
                return;
        }
    }
}
