/*
 * Holds the name and circular photo views of one received-contact row and forwards clicks on the
 * whole row to its adapter's listener.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactShareReceiveHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ContactShareReceiveAdapter adapter;

    TextView nameView;
    CircleImageView photoView;

    public ContactShareReceiveHolder(ContactShareReceiveAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.tv_body);
        this.photoView = (CircleImageView) itemView.findViewById(R.id.profile_image);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after this holder was made still gets
        // clicks. getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
        // pending.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, getAdapterPosition());
        }
    }

}
