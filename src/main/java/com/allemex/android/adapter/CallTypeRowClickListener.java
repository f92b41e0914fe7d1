package com.allemex.android.adapter;

import android.view.View;

/**
 * Listens for click on a whole row item
 */
class CallTypeRowClickListener implements View.OnClickListener {
    final CallTypeHolder holder;
    final CallLogAdapter adapter;

    CallTypeRowClickListener(CallTypeHolder holder, CallLogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the listener through holder.adapter. The adapter field holds the same instance,
        // because CallTypeHolder passes it for both.
        holder.adapter.itemClickListener.onCallItemClick(view, holder.getAdapterPosition());
    }
}
