/*
 * Handles a failed Google login request by status code. A 404 hides the progress dialog and moves
 * sign-up on to FinishSignupFragment with the token and the fragment's Google email and name. Any
 * other status, or no usable response, hides the dialog and signs out of Google.
 */
package com.allemex.android.fragment;

import android.util.Log;

/**
 * -- ERROR LISTENER --------------------------------------------------------------------------------------------
 */
class SignupGoogleLoginErrorListener implements com.android.volley.Response.ErrorListener {
    final SignupFragment fragment;
    final String token;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The status is read only when both the response and its body exist; a response with a
        // null body takes the no-response branch whatever its status.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            switch (error.networkResponse.statusCode) {
                case 404:
                    Log.e("WOW", "--  404 --");
                    fragment.showProgressDialog(false);
                    // The data reaches FinishSignupFragment through these static setters, because
                    // the new fragment below is built with no arguments.
                    FinishSignupFragment.setGoogleToken(token);
                    FinishSignupFragment.setUserName(fragment.googleEmail, fragment.googleName);
                    fragment.showFragment(new FinishSignupFragment());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + error.networkResponse.statusCode);
                    fragment.showProgressDialog(false);
                    SignupFragment.signOutGoogle();
                    break;
            }
        }else{
            Log.e("WOW", "--  Error en onResponse callLoginGoogle --");
            Log.e("WOW", "Error: No response from server");
            fragment.showProgressDialog(false);
            SignupFragment.signOutGoogle();
        }
    }

    SignupGoogleLoginErrorListener(SignupFragment signupFragment, String mIdToken) {
        this.fragment = signupFragment;
        this.token = mIdToken;
    }
}
