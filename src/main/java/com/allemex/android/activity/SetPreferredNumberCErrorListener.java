package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

/**
 * Failure of the preferred-number-C step: 403/410 log out; anything else stops the chain and shows
 * the generic error.
 */
class SetPreferredNumberCErrorListener implements Response.ErrorListener {
    final SimInventoryActivity activity;

    SetPreferredNumberCErrorListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                // 403 and 410 both end the session.
                case 403:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    return;
                case 410:
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    return;
                default:
                    Log.e("WOW", "--  Error en onResponse callSetPreferredNumberC --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callSetPreferredNumberC --");
            Log.e("WOW", "Error: No response from server");
        }
        activity.setProgressVisible(false);
        // The radio buttons are bound again, so the active SIM is shown as checked once more.
        activity.simsAdapter.notifyDataSetChanged();
        DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.generic_error));
    }
}
