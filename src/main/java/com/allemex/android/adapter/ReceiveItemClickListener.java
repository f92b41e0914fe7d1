package com.allemex.android.adapter;

import android.view.View;

/**
 * Called by ContactShareReceiveHolder with the clicked row view and the position from
 * getAdapterPosition().
 */
public interface ReceiveItemClickListener {
    void onItemClick(View view, int position);
}
