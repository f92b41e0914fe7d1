/*
 * Click listener created for one call log row, holding that row's holder and the adapter.
 */
package com.allemex.android.adapter;

import android.view.View;

/**
 * Forwards clicks on a call row's action button to the adapter's avatarClickListener.
 */
class CallLogButtonClickListener implements View.OnClickListener {

    final CallLogHolder holder;
    final CallLogAdapter adapter;

    CallLogButtonClickListener(CallLogHolder holder, CallLogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition is read at click time, so it follows rows that have moved. It can be
        // RecyclerView.NO_POSITION (-1) while the list is being updated.
        holder.adapter.avatarClickListener.onCallAvatarClick(view, holder.getAdapterPosition());
    }
}
