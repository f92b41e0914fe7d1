package com.allemex.android.adapter;

import android.view.View;

/**
 * Creates an event for clicking on a number to show its information
 */
class InfoClickListener implements View.OnClickListener {

    final NumberViewHolder holder;
    final PhoneContactAdapter adapter;

    InfoClickListener(NumberViewHolder holder, PhoneContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The event is based on the value of infoListener on the PhoneContactAdapter.
     * @param view: the view clicked
     */
    @Override
    public void onClick(View view) {
        // The adapter's infoListener must be set before the info button is tapped, or this
        // throws NullPointerException.
        holder.adapter.infoListener.onInfoClick(view, holder.getAdapterPosition());
    }
}
