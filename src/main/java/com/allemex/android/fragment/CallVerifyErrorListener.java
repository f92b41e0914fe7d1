/*
 * Handles failures of the call-verification request. Each failure is either logged, ignored, or
 * ends the session, and the fragment's progress indicator is then hidden.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.allemex.android.app.SessionUtils;

class CallVerifyErrorListener implements Response.ErrorListener {

    final PinVerificationFragment fragment;

    public CallVerifyErrorListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // A missing response or empty body means the request never got an HTTP reply, so there is
        // no status to switch on and the failure is only logged.
        if (response == null || response.data == null) {
            Log.e("WOW", "--  Error en onResponse callVerifySim --");
            Log.e("WOW", "Error: No response from server");
        } else {
            switch (response.statusCode) {
                case 403:
                    // A 403 is dropped without any message to the user.
                    break;
                case 410:
                    // A 410 logs the user out through SessionUtils, using both the activity and
                    // its application context.
                    SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callVerifySim --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    break;
            }
        }
        // This runs on every path, including after logout, so the spinner never stays up after a
        // failed call request.
        fragment.hideProgress();
    }
}
