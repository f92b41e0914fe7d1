package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.Button;

public class PaypalProductViewHolder extends RecyclerView.ViewHolder {

    final PaypalProductAdapter adapter;
    Button buyButton;

    /**
     * ViewHolder
     * @param adapter: the adapter for this holder
     * @param itemView: the view to be used by the holder.
     */
    public PaypalProductViewHolder(PaypalProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        buyButton = (Button) itemView.findViewById(R.id.btn_buy_paypal);
        // The adapter's listener is read at tap time, so setListener may be called after holders
        // are created.
        buyButton.setOnClickListener(new PaypalBuyClickListener(this, adapter));
    }
}
