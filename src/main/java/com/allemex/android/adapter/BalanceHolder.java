/*
 * Looks up one balance row's profile image, body text and total balance text once, in the
 * constructor, and keeps them in package-private fields for the adapter to fill.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row holder for ShareBalanceInAdapter. The whole row is clickable and forwards each click to the
 * adapter's listener.
 */
public class BalanceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Kept so onClick reads the adapter's listener at tap time, so a listener set after the
     * holders exist still gets the clicks.
     */
    final ShareBalanceInAdapter adapter;

    CircleImageView profileImage;

    TextView body;
    TextView totalBalance;

    public BalanceHolder(ShareBalanceInAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Propiedades
        profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
        body = (TextView) itemView.findViewById(R.id.tv_body);
        totalBalance = (TextView) itemView.findViewById(R.id.tv_total_balance);

        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // With no listener set, taps are ignored.
        if (adapter.listener != null)
            adapter.listener.onContactClick(v, getAdapterPosition());

    }
}
