package com.allemex.android.adapter;

import android.view.View;

/**
 * Called by ContactShareSendHolder with the clicked row view and the position from
 * getAdapterPosition().
 */
public interface SendItemClickListener {
    void onItemClick(View view, int position);
}
