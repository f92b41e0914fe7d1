/*
 * Holds one send-row's name and photo views and reports clicks on the row to
 * ContactShareSendAdapter's listener.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactShareSendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ContactShareSendAdapter adapter;

    /**
     * A rey material TextView, cast from the view with id tv_body.
     */
    TextView nameView;
    CircleImageView photoView;

    public ContactShareSendHolder(ContactShareSendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.tv_body);
        this.photoView = (CircleImageView) itemView.findViewById(R.id.profile_image);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Looked up at click time; the position may be RecyclerView.NO_POSITION (-1) while a
            // change to the list is still pending.
            adapter.listener.onItemClick(v, getAdapterPosition());
        }
    }
}
