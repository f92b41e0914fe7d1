/*
 * Looks up one call log row's child views once in its constructor and keeps them in
 * package-private fields, so code in this package can write into them. It also attaches two click
 * listeners to the row, and each gets this holder and the same adapter. The row area and the
 * action button report through separate listener objects. For clients that are not prepaid, the
 * coins icon is hidden once here.
 */
package com.allemex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row holder for one call log entry. It looks up its child views once, and they are reused on
 * every bind.
 */
public class CallLogHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    TextView bodyText;
    TextView subBodyText;
    TextView body2Text;
    CircleImageView profileImage;
    RelativeLayout customCallLayout;
    LinearLayout callTypeLayout;
    ImageView flagImage;
    ImageView coinsImage;
    ImageButton actionButton;
    /**
     * This same adapter instance is given to both click listeners. CallLogRowClickListener reaches
     * the adapter's itemClickListener through this field.
     */
    final CallLogAdapter adapter;

    /**
     * The item view is the row itself. It goes to super, and every child id below must exist
     * inside it, or the casts and listener setup fail.
     */
    public CallLogHolder(CallLogAdapter adapter, View itemView) {
        super(itemView);

        //Keep a reference to the adapter
        this.adapter = adapter;

        // Each result is cast to a specific widget class. If the layout uses a different view
        // class at one of these ids, this throws ClassCastException.
        this.profileImage = ((CircleImageView) itemView.findViewById(R.id.profile_image));
        this.flagImage = ((ImageView) itemView.findViewById(R.id.iv_flag));
        this.coinsImage = ((ImageView) itemView.findViewById(R.id.iv_coins));
        this.bodyText = ((TextView) itemView.findViewById(R.id.tv_body));
        this.subBodyText = ((TextView) itemView.findViewById(R.id.tv_subbody));
        this.body2Text = ((TextView) itemView.findViewById(R.id.tv_body_2));
        this.actionButton = ((ImageButton) itemView.findViewById(R.id.ib_body));
        this.customCallLayout = ((RelativeLayout) itemView.findViewById(R.id.rl_custom_call));
        this.callTypeLayout = ((LinearLayout) itemView.findViewById(R.id.ll_call_type));

        //Set the click listener to be associated with the row clicked
        this.customCallLayout.setOnClickListener(new CallLogRowClickListener(this, adapter));
        // The action button and the rest of the row report to two different adapter listeners:
        // avatarClickListener and itemClickListener.
        this.actionButton.setOnClickListener(new CallLogButtonClickListener(this, adapter));

        // The coins icon is decided once per holder, so recycled holders keep whatever the client
        // type was when they were built.
        if (!SessionUtils.isPrepaidClient()) {
            // GONE rather than INVISIBLE, so the icon takes up no space in the row.
            coinsImage.setVisibility(View.GONE);
        }
    }
}
