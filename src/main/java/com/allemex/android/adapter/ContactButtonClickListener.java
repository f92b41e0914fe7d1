/*
 * Passes the tap to the adapter's actionListener with the holder's current position. It has no
 * null check, so the listener must be set first.
 */
package com.allemex.android.adapter;

import android.view.View;

/**
 * Listens for click on the button inside a row item
 */
class ContactButtonClickListener implements View.OnClickListener {

    final ContactHolder holder;
    final ContactAdapter adapter;

    ContactButtonClickListener(ContactHolder holder, ContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.actionListener.onActionClick(view, holder.getAdapterPosition());
    }
}
