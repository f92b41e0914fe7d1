/*
 * Forwards a product row's buy-button tap, with the row's current position, to the adapter's
 * PaypalBuyListener; setListener must be called first.
 */
package com.allemex.android.adapter;

import android.view.View;

class PaypalBuyClickListener implements View.OnClickListener {

    final PaypalProductViewHolder holder;
    final PaypalProductAdapter adapter;

    PaypalBuyClickListener(PaypalProductViewHolder holder, PaypalProductAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.listener.onBuyClick(view, holder.getAdapterPosition());
    }
}
