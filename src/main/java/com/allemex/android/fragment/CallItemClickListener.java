/*
 * Forwards a tapped call row to its owning CallsServerFragment, which opens the detail view for
 * that row's adapter position.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.adapter.OnCallItemClickListener;

class CallItemClickListener implements OnCallItemClickListener {
    final CallsServerFragment owner;

    CallItemClickListener(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCallItemClick(View view, int index) {
        owner.openCallDetail(index);
    }
}
