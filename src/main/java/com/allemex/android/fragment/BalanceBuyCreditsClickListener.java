/*
 * On tap, asks the owning BalanceFragment to open BuyCreditsActivity through startActivityDelayed,
 * with false as the last argument. The intent is built from the fragment's activity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.BuyCreditsActivity;

class BalanceBuyCreditsClickListener implements View.OnClickListener {
    final BalanceFragment owner;

    BalanceBuyCreditsClickListener(BalanceFragment owner) {
        this.owner = owner;

        return;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityDelayed(owner.getActivity(),
                new Intent(owner.getActivity(), BuyCreditsActivity.class), false);

        return;
    }
}
