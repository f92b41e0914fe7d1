/*
 * Forwards a tap on a call row's custom layout to the holder's adapter as a contact click at the
 * row's adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

class CallRowClickListener implements View.OnClickListener {
    final CallHolder holder;
    final CallDeviceAdapter adapter;

    CallRowClickListener(CallHolder holder, CallDeviceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the selection listener must be set before rows are tapped.
        holder.adapter.selectionListener.onContactClick(v, holder.getAdapterPosition());
    }
}
