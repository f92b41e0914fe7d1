package com.allemex.android.adapter;

import android.view.View;

/**
 * Called by ContactShareSendHolder with the clicked row view and the position from f().
 */
public interface SendItemClickListener {
    void onItemClick(View view, int position);
}
