/*
 * Handles a failed email and password login by status code. 401 and 404 put an invalid-credentials
 * error on both fields, 403 shows a long toast about a blocked user, 410 disconnects Google and
 * logs out, and any other status is only logged.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {

    final LoginFragment fragment;

    LoginErrorListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        // A ParseError from LoginTokenRequest has no networkResponse, so it reaches this branch,
        // which only logs.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callLogIn --");
            Log.e("WOW", "Error: No response from server");
        } else {
            switch (networkResponse.statusCode) {
                case 401:
                case 404:
                    fragment.emailField.setError(fragment.getResources().getString(R.string.invalid_credentials));
                    fragment.passwordField.setError(fragment.getResources().getString(R.string.invalid_credentials));
                    break;
                case 403:
                    DialogUtils.showLongToast(fragment.getActivity().getApplicationContext(), fragment.getResources().getString(R.string.user_blocked));
                    break;
                case 410:
                    LoginFragment.disconnectGoogleClient();
                    SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callLogIn --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    break;
            }
        }
        // No case returns, so every path reaches this call and the loading state is cleared
        // whether or not the error was recognised.
        fragment.hideLoadingState();
    }
}
