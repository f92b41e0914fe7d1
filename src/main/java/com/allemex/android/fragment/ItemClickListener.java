/*
 * Forwards a row click from CallsFragment's adapter to openCallDetail with the row position; the
 * clicked view is not used.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.adapter.OnContactClickListener;

class ItemClickListener implements OnContactClickListener {
    final CallsFragment callsFragment;

    ItemClickListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void onContactClick(View callerView, int position) {
        callsFragment.openCallDetail(position);
    }
}
