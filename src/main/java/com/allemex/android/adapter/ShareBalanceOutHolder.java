/*
 * Caches the views of one share-out contact row. It attaches a ShareBalanceButtonListener to the
 * more button and gives that listener both this holder and the owning adapter, so a tap can be
 * tied back to the row.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holder for one contact row. Only the more button reacts to clicks, not the row itself.
 */
public class ShareBalanceOutHolder extends RecyclerView.ViewHolder {
    /**
     * Passed to the button listener together with this holder.
     */
    final ShareBalanceOutAdapter adapter;

    CircleImageView profileImage;

    TextView name;
    TextView balance;
    ImageButton moreButton;

    public ShareBalanceOutHolder(ShareBalanceOutAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Propiedades
        profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
        // bindContact writes the contact's name into this view and the formatted balance into the
        // one below.
        name = (TextView) itemView.findViewById(R.id.tv_body);
        balance = (TextView) itemView.findViewById(R.id.tv_total_balance);
        // The layout must contain these ids, or the casts or the listener setup below fail.
        moreButton = (ImageButton) itemView.findViewById(R.id.ib_body);

        // Acciones
        moreButton.setOnClickListener(new ShareBalanceButtonListener(this, adapter));

    }
}
