/*
 * Caches the views of one notification row, looked up once from custom_notification.
 * NotificationAdapter writes summary, description, date and avatar into these fields when it binds
 * a row.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    final NotificationAdapter adapter;
    RelativeLayout container;
    CircleImageView avatarView;
    TextView summaryView;
    TextView descriptionView;
    TextView dateView;

    public NotificationViewHolder(NotificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) itemView.findViewById(R.id.rl_notification);
        // The avatar view is also handed to the Volley listeners, which fill it in after an image
        // download succeeds or fails.
        avatarView = (CircleImageView) itemView.findViewById(R.id.civ_profile_notification);
        summaryView = (TextView) itemView.findViewById(R.id.tv_summary);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        dateView = (TextView) itemView.findViewById(R.id.tv_datetime);

    }
}
