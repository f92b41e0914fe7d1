package com.allemex.android.adapter;

import android.view.View;

/**
 * Creates an event for clicking on a name or number for calling them.
 */
class CallClickListener implements View.OnClickListener {

    final NumberViewHolder holder;
    final PhoneContactAdapter adapter;

    CallClickListener(NumberViewHolder holder, PhoneContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The event is based on the value of clickListener on the PhoneContactAdapter.
     * @param view: the view clicked
     */
    @Override
    public void onClick(View view) {
        // The adapter's clickListener must be set before the call button is tapped, or this throws
        // NullPointerException.
        holder.adapter.clickListener.onItemClick(view, holder.getAdapterPosition());
    }
}
