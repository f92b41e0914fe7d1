/*
 * Handles a failed shared-balance request for PresentationFragment. Status 410 logs the user out,
 * 403 is ignored, and any other status or a missing response is logged. Every branch ends by
 * clearing the loading state and showing the error view.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

class SumSharedBalanceOutErrorListener implements Response.ErrorListener {
    final PresentationFragment fragment;

    SumSharedBalanceOutErrorListener(PresentationFragment context) {
        this.fragment = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;

        // A VolleyError without a response or body, such as a timeout, falls to the else branch.
        if (networkResponse != null && networkResponse.data != null) {
            int errorResponseCode = networkResponse.statusCode;

            if (errorResponseCode == 403) {
                // Forbidden: ignored
            } else if (errorResponseCode == 410) {
                SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
            } else {
                Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
                Log.e("WOW", "No HTTP Response Code catch!: "+ networkResponse.statusCode);
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
            Log.e("WOW", "Error: No response from server");
        }
        // These calls also run after the 410 logout and the ignored 403.
        fragment.setLoading(false);
        fragment.setErrorVisible(true);
    }
}
