/*
 * Forwards a tap on a SIM row's info icon to the adapter's info listener with the row's adapter
 * position.
 */
package com.allemex.android.adapter;

import android.view.View;

class SimInfoClickListener implements View.OnClickListener {
    final SimHolder holder;
    final SimAdapter adapter;

    SimInfoClickListener(SimHolder holder, SimAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the info listener must be set before the icon can be tapped.
        holder.adapter.infoListener.onInfoClick(v, holder.getAdapterPosition());
    }
}
