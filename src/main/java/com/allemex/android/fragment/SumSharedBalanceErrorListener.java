/*
 * Volley error callback for BalanceFragment's shared-balance sum request. It only logs a fixed
 * message, ignoring the error details and leaving the screen as it was.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SumSharedBalanceErrorListener implements Response.ErrorListener {
    final BalanceFragment balanceFragment;

    SumSharedBalanceErrorListener(BalanceFragment balanceFragment) {
        this.balanceFragment = balanceFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
    }
}
