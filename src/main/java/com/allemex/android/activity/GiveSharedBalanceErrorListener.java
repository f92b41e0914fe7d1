/*
 * Turns a failed give-shared-balance request into user feedback based on the HTTP status. 410 logs
 * the user out through SessionUtils, 400 shows the wrong-number alert, and 403 or any unlisted
 * status shows the generic error. When there is no response or no body, it logs and shows the
 * generic error. The loading indicator is hidden after whichever branch ran.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

class GiveSharedBalanceErrorListener implements Response.ErrorListener {
    final ContactDetailActivity activity;

    GiveSharedBalanceErrorListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse err = error.networkResponse;
        // Both the response and its body must be present to inspect a status. A connection failure
        // or timeout leaves networkResponse null and goes to the else branch.
        if (err != null && err.data != null) {
            switch (err.statusCode) {
                case 403:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
                case 410:
                    // Logout replaces any alert for this status.
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                case 400:
    				/*
    				 * 400 WRONG NUMBER... NOT VALID
    				 */
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.wrong_phone_number));
                    break;
                // Unlisted statuses are logged with their code before the generic alert.
                default:
                    Log.e("WOW", "--  Error en onResponse callGiveMeSharedBalance --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + err.statusCode);
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callGiveMeSharedBalance --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
        }
        // Runs after every branch, including logout.
        activity.hideLoading();
    }

}
