/*
 * Turns a failed share-balance request into user feedback by HTTP status. 410 logs the user out,
 * 400 shows the wrong-number alert, and 402 shows the share-balance error. 403, any unlisted
 * status and a missing response show the generic error, the last two after logging. The loading
 * indicator is hidden after whichever branch ran.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

class SharedBalanceErrorListener implements Response.ErrorListener {
    final ContactDetailActivity activity;

    SharedBalanceErrorListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse err = error.networkResponse;
        // A null response or body, as after a connection failure, cannot be switched on and goes
        // straight to the generic error.
        if (err != null && err.data != null) {
            switch (err.statusCode) {
                case 403:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
                case 410:
                    // Ends the session instead of showing an alert.
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                case 400:
    				/*
    				 * 400 WRONG NUMBER... NOT VALID
    				 */
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.wrong_phone_number));
                    break;
                // 402 is the only status with a share-specific message. It is checked only by this
                // listener and not by the give-shared-balance one.
                case 402:
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.error_share_balance));
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callSharedBalance --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + err.statusCode);
                    DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callSharedBalance --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
        }
        // Runs after every branch, including logout.
        activity.hideLoading();
    }

}
