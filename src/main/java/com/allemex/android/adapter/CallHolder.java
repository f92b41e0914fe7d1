/*
 * Looks up the views of one call row and wires two click targets. Taps on the custom call layout
 * go through CallRowClickListener as contact clicks. Taps on the action button go through
 * CallButtonClickListener as detail clicks. Both listeners read the adapter's listener fields at
 * tap time through this holder, so a listener must be set before rows are tapped.
 */
package com.allemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallHolder extends RecyclerView.ViewHolder {
    /**
     * Gives the click listeners their route back to the adapter's listener fields.
     */
    final CallDeviceAdapter adapter;

    CircleImageView profileImage;

    TextView title;
    TextView subtitle;
    TextView body;

    ImageButton actionButton;

    /**
     * The row area whose taps report a contact click.
     */
    RelativeLayout customCall;
    /**
     * Holds the row's call type views and is found here so the adapter can fill it.
     */
    LinearLayout callType;

    public CallHolder(CallDeviceAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Propiedades
        profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        body = (TextView) itemView.findViewById(R.id.tv_body);
        actionButton = (ImageButton) itemView.findViewById(R.id.ib_body);
        customCall = (RelativeLayout) itemView.findViewById(R.id.rl_custom_call);
        callType = (LinearLayout) itemView.findViewById(R.id.ll_call_type);

        // Acciones
        customCall.setOnClickListener(new CallRowClickListener(this, adapter));
        // Built with both the holder and the adapter, though onClick reaches the listener through
        // the holder.
        actionButton.setOnClickListener(new CallButtonClickListener(this, adapter));

    }

}
