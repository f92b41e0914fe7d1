/*
 * Caches the views of one phone number row and wires its buttons once per holder. A tap on the
 * call button reaches the adapter's clickListener, and a tap on the info button reaches its
 * infoListener, each with the row's current adapter position. FlagImageLoader later fills the flag
 * and sets the info button's visibility.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allemex.android.R;
import com.rey.material.widget.ImageButton;

/**
 * ViewHolder implementation
 */
public class NumberViewHolder extends RecyclerView.ViewHolder {

    final PhoneContactAdapter adapter;
    ImageView flagView;
    ImageButton infoButton;
    ImageButton callButton;
    TextView numberTypeView;
    TextView numberView;

    /**
     *
     * @param adapter: the adapter owning this holder
     * @param itemView: the view for holding the item
     */
    public NumberViewHolder(final PhoneContactAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        flagView = (ImageView) itemView.findViewById(R.id.iv_flag);
        infoButton = (ImageButton) itemView.findViewById(R.id.ib_info);
        callButton = (ImageButton) itemView.findViewById(R.id.ib_call);
        numberTypeView = (TextView) itemView.findViewById(R.id.tv_number_type);
        numberView = (TextView) itemView.findViewById(R.id.tv_number);
        // Each listener reads getAdapterPosition at click time, so a recycled holder reports its
        // current row; during layout changes that position can be RecyclerView.NO_POSITION.
        callButton.setOnClickListener(new CallClickListener(this, adapter));
        infoButton.setOnClickListener(new InfoClickListener(this, adapter));
    }
}
