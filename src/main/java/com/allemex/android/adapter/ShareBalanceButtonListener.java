/*
 * Forwards a tap on a share balance row's button to the item listener of the holder's adapter,
 * passing the row's adapter position.
 */
package com.allemex.android.adapter;

import android.view.View;

class ShareBalanceButtonListener implements View.OnClickListener {
    final ShareBalanceOutHolder holder;
    final ShareBalanceOutAdapter adapter;

    ShareBalanceButtonListener(ShareBalanceOutHolder holder, ShareBalanceOutAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time with no null check, so it must be set before any tap.
        holder.adapter.listener.onItemClick(v, holder.getAdapterPosition());
    }
}
