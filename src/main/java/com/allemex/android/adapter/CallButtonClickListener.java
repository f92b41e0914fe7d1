/*
 * Forwards a tap on a call row's action button to the detail listener of the holder's adapter,
 * passing the row's adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

class CallButtonClickListener implements View.OnClickListener {
    final CallHolder holder;
    final CallDeviceAdapter adapter;

    CallButtonClickListener(CallHolder holder, CallDeviceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so a detail listener must be set before any button can be
        // tapped.
        holder.adapter.clickListener.onDetailClick(v, holder.getAdapterPosition());
    }
}
