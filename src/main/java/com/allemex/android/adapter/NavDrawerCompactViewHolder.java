/*
 * Caches the views of one compact navigation drawer row, looked up once from nav_drawer_row, so
 * NavDrawerCompactAdapter can bind titles, icons, frames and balance badges without searching the
 * view tree again.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allemex.android.R;

class NavDrawerCompactViewHolder extends RecyclerView.ViewHolder {

    final NavDrawerCompactAdapter adapter;
    TextView titleView;
    ImageView iconView;
    FrameLayout pinkFrame;
    FrameLayout greenFrame;
    TextView sharedBalanceOutView;
    TextView sharedBalanceInView;

    public NavDrawerCompactViewHolder(NavDrawerCompactAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // An id missing from the layout leaves its field null, and the adapter's first use of it
        // then throws NullPointerException.
        titleView = (TextView) itemView.findViewById(R.id.title);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        pinkFrame = (FrameLayout) itemView.findViewById(R.id.fl_pink);
        greenFrame = (FrameLayout) itemView.findViewById(R.id.fl_green);
        sharedBalanceOutView = (TextView) itemView.findViewById(R.id.tv_shared_balance_out_sum);
        sharedBalanceInView = (TextView) itemView.findViewById(R.id.tv_shared_balance_in_sum);
    }
}
