package com.allemex.android.adapter;

import android.view.View;

/**
 * Forwards clicks on a call row's action button to the adapter's avatarClickListener.
 */
class CallTypeButtonClickListener implements View.OnClickListener {

    final CallTypeHolder holder;
    final CallLogAdapter adapter;

    CallTypeButtonClickListener(CallTypeHolder holder, CallLogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.avatarClickListener.onCallAvatarClick(view, holder.getAdapterPosition());
    }
}
