/*
 * Volley error listener for the sign-up request. It maps the HTTP status to an email field error,
 * a logout or a log entry, and in every case hides the loading state that signUp turned on.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;

class SignupEmailErrorListener implements com.android.volley.Response.ErrorListener {

    private final SignupEmailFragment fragment;

    SignupEmailErrorListener(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;

        // Without a network response or its body no status code is available, so only log lines
        // are written.
        if (response != null && response.data != null) {
            // 400 and 409 put different messages on the email field, 403 changes nothing, 410 logs
            // the user out through SessionUtils, and any other code is only logged.
            switch (response.statusCode) {
                case 400:
                    fragment.emailField.setError(fragment.getResources().getString(R.string.user_wrong_email));
                    break;
                case 403:
                    break;
                case 409:
                    fragment.emailField.setError(fragment.getResources().getString(R.string.user_exists));
                    break;
                case 410:
                    SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "-- " + " Error en onResponse callSignUp " + "--");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode );
                    break;
            }
        } else {
            Log.e("WOW", "-- " + " Error en onResponse callSignUp " + "--");
            Log.e("WOW", "Error: No response from server");
        }
        // Runs after every branch, so the form is usable again after any failure.
        fragment.hideLoading();
    }
}
