/*
 * Forwards a tap on a SIM row's delete icon to the adapter's delete listener with the row's
 * adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

class SimDeleteClickListener implements View.OnClickListener {
    final SimHolder holder;
    final SimAdapter adapter;

    SimDeleteClickListener(SimHolder holder, SimAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so the delete listener must be set before the icon can be
        // tapped.
        holder.adapter.deleteListener.onDeleteClick(v, holder.getAdapterPosition());
    }
}
