package com.allemex.android.fragment;

import android.util.Log;

class BalanceErrorListener implements com.android.volley.x {
    final BalanceFragment fragment;

    @Override
    public void a(com.android.volley.ad volleyError) {
        Log.e("WOW", "--  Error en onResponse callSumSharedBalanceOut --");

    }

    BalanceErrorListener(BalanceFragment balanceFragment) {
        this.fragment = balanceFragment;
    }
}
