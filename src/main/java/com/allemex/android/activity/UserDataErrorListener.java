/*
 * Logs a failed user-data request and does nothing else. No alert appears, the loading indicator
 * is not changed, and App.userData keeps its previous values.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserDataErrorListener implements Response.ErrorListener {
    final ContactDetailActivity activity;

    UserDataErrorListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("WOW", "--  Error en onResponse callUserData --");
    }

}
