/*
 * Handles failed network requests from the contact detail screen by mapping the HTTP status to a
 * reaction. Status 410 logs the user out, 400 shows a wrong-number alert, and any other status
 * shows a generic error alert. Whatever the outcome, the loading indicator is hidden at the end.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

class ContactDetailErrorListener implements com.android.volley.Response.ErrorListener
{
    final ContactDetailActivity activity;

    ContactDetailErrorListener(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError error) {
        final com.android.volley.NetworkResponse response = error.networkResponse;
        // Without a response, or when its data is null, no alert appears. Loading is still hidden
        // below.
        if (response != null && response.data != null) {
            // Example: a 400 reply with a body shows the wrong_phone_number text in an alert with
            // an empty title. A 410 shows no alert; it only ends the session.
            switch (response.statusCode) {
                case 410: {
                    Log.e("WOW", "User token expired");
                    SessionUtils.logout(this.activity, this.activity.getApplicationContext());
                    break;
                }
                case 400: {
                    Log.e("WOW", "SnackBar wrong phone number");
                    DialogUtils.showAlert(this.activity, "", this.activity.getResources().getString(R.string.wrong_phone_number));
                    break;
                }
                default: {
                    Log.e("WOW", "Unexpected error code");
                    DialogUtils.showAlert(this.activity, "", this.activity.getResources().getString(R.string.generic_error));
                    break;
                }
            }
        }
        this.activity.hideLoading();
    }
}
