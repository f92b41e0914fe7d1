/*
 * Sends a tap on a whole row to the adapter's itemClickListener, together with the tapped view and
 * the holder's current adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

/**
 * Listens for click on a whole row item
 */
class CallLogRowClickListener implements View.OnClickListener {
    final CallLogHolder holder;
    final CallLogAdapter adapter;

    CallLogRowClickListener(CallLogHolder holder, CallLogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The position is read when the click happens, not stored at bind time, so it follows later
     * moves. While the row is being removed, RecyclerView reports NO_POSITION (-1), and that value
     * is passed on as it is.
     */
    @Override
    public void onClick(View view) {
        // Reads the listener through holder.adapter. The adapter field holds the same instance,
        // because CallLogHolder passes it for both.
        holder.adapter.itemClickListener.onCallItemClick(view, holder.getAdapterPosition());
    }
}
