package com.allemex.android.adapter;

import android.view.View;

class ShareBalanceButtonListener implements View.OnClickListener {
    final ShareBalanceHolder holder;
    final ShareBalanceAdapter2 adapter;

    ShareBalanceButtonListener(ShareBalanceHolder holder, ShareBalanceAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still applies. It must not
        // be null by then.
        holder.adapter.listener.onItemClick(v, holder.getAdapterPosition());
    }
}
