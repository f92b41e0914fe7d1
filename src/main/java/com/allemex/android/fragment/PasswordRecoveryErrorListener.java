/*
 * Turns a failed password-recovery request into user feedback. Statuses 403 and any unlisted
 * status show a generic_error toast, 404 shows email_not_exists, and 410 logs the user out with no
 * toast. A missing response is logged and also gets the generic toast. In every case the
 * fragment's loading indicator is hidden at the end.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class PasswordRecoveryErrorListener implements Response.ErrorListener {
    final PasswordRecoveryFragment fragment;

    PasswordRecoveryErrorListener(PasswordRecoveryFragment context) {
        this.fragment = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        NetworkResponse networkResponse = error.networkResponse;

        // Without a response or body, for example on a timeout, the status cannot be read, so the
        // else branch is taken.
        if (networkResponse != null && networkResponse.data != null) {
            int errorResponseCode = networkResponse.statusCode;

            if (errorResponseCode == 403) {
                DialogUtils.showLongToast(fragment.getActivity(), fragment.getResources().getString(R.string.generic_error));
            } else if (errorResponseCode == 404) {
                DialogUtils.showLongToast(fragment.getActivity(), fragment.getResources().getString(R.string.email_not_exists));
            } else if (errorResponseCode == 410) {
                SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
            } else {
                Log.e("WOW", "--  Error en onResponse callPasswordRecovery --");
                Log.e("WOW", "No HTTP Response Code catch!: "+ networkResponse.statusCode);
                // For any unlisted status, such as 500, the code is logged and the same generic
                // message is shown as for 403.
                DialogUtils.showLongToast(fragment.getActivity(), fragment.getResources().getString(R.string.generic_error));
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callPasswordRecovery --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showLongToast(fragment.getActivity(), fragment.getResources().getString(R.string.generic_error));
        }
        // Runs after every branch, including the logout, so the loading indicator never stays on
        // after a failure.
        fragment.hideLoading();
    }
}
