/*
 * View holder that looks up the four child views of one call detail row once, at creation.
 * CallDeviceDetailAdapter.bindDetail then sets them directly on every bind.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allemex.android.R;
import com.rey.material.widget.TextView;

/**
 * Holder for call detail rows. It has no click listeners, and the adapter sets every view on each
 * bind.
 */
public class CallDeviceDetailHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter, kept for as long as the holder lives.
     */
    final CallDeviceDetailAdapter adapter;

    ImageView typeIcon;
    /**
     * TextView here is the widget library's class, not android.widget.TextView, so the layout's
     * text views must be of that type or these casts fail.
     */
    TextView title;
    TextView subtitle;
    TextView body;

    public CallDeviceDetailHolder(CallDeviceDetailAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Propiedades
        typeIcon = (ImageView) itemView.findViewById(R.id.iv_call_type);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        // The layout must provide iv_call_type, tv_title, tv_subtitle and tv_body, or binding
        // fails.
        body = (TextView) itemView.findViewById(R.id.tv_body);

    }

}
