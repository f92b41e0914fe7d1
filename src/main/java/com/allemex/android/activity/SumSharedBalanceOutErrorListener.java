/*
 * Logs a failed shared-balance-out sum request and nothing more. No alert is shown, the loading
 * indicator is not touched, and App.userData keeps its previous totals.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SumSharedBalanceOutErrorListener implements Response.ErrorListener {
    final ContactDetailActivity activity;

    SumSharedBalanceOutErrorListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");
    }

}
