/*
 * Turns a failed invite request into feedback. 410 shows the invite error alert and 400 shows the
 * wrong-number message as a long toast. 403, any unlisted status and a missing response all show
 * the generic alert, the last two after logging. Unlike the shared-balance error listeners, 410
 * here does not log the user out. The loading indicator is hidden afterwards in every case.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class InviteErrorListener implements Response.ErrorListener {
    final ContactDetailActivity activity;

    InviteErrorListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse err = error.networkResponse;
        // A null response or body, as on a network failure, skips the status switch entirely.
        if (err != null && err.data != null) {
            switch (err.statusCode) {
                case 403:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
                case 410:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.error_invite));
                    break;
                case 400:
    				/*
    				 * 400 WRONG NUMBER... NOT VALID
    				 */
                    DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.wrong_phone_number));
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callInvite --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + err.statusCode);
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callInvite --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
        }
        // Runs after every branch.
        activity.hideLoading();
    }

}
