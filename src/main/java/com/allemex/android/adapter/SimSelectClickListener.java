/*
 * Forwards a tap on a SIM row's radio button to the adapter's select listener with the row's
 * adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

class SimSelectClickListener implements View.OnClickListener {
    final SimHolder holder;
    final SimAdapter adapter;

    SimSelectClickListener(SimHolder holder, SimAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the select listener must be set before the button can be
        // tapped.
        holder.adapter.selectListener.onSelectClick(v, holder.getAdapterPosition());
    }
}
