package com.allemex.android.adapter;

import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The holder itself handles whole-row clicks, and the action button gets its own listener. The
 * layout must contain tv_body, profile_image and ib_body.
 */
public class ContactHolder extends android.support.v7.widget.RecyclerView.ViewHolder implements View.OnClickListener {

    TextView nameText;
    CircleImageView profileImage;
    ImageButton actionButton;
    final ContactAdapter adapter;

    public ContactHolder(ContactAdapter adapter, View v) {
        super(v);

        //Keep a reference to the adapter
        this.adapter = adapter;

        this.nameText = ((TextView) v.findViewById(R.id.tv_body));
        this.profileImage = ((CircleImageView) v.findViewById(R.id.profile_image));

        //Set the click listener to be associated with the row clicked
        v.setOnClickListener(this);

        // Setup optional button in each row
        this.actionButton = ((ImageButton) v.findViewById(R.id.ib_body));
        this.actionButton.setOnClickListener(new ContactButtonClickListener(this, adapter));
    }

    // Action to take when the whole row was pressed
    @Override
    public void onClick(View view) {
        // Row clicks are dropped while no row listener is set on the adapter.
        if (adapter.rowClickListener != null)
            adapter.rowClickListener.onRowClick(view, getAdapterPosition());
    }
}
