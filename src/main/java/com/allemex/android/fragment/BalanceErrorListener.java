/*
 * Logs a fixed message when a Volley request made for BalanceFragment fails; the VolleyError is
 * not inspected and nothing else happens.
 */
package com.allemex.android.fragment;

import android.util.Log;

class BalanceErrorListener implements com.android.volley.Response.ErrorListener {
    final BalanceFragment fragment;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");

    }

    BalanceErrorListener(BalanceFragment balanceFragment) {
        this.fragment = balanceFragment;
    }
}
