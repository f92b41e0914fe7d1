/*
 * Looks up the row's coin icon and its title, subtitle and body texts. For clients that are not
 * prepaid, it hides the coin icon and price title when the holder is built. The adapter still sets
 * their text, but they stay hidden.
 */
package com.allemex.android.adapter;

import android.view.View;
import android.widget.ImageView;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.rey.material.widget.TextView;

public class CallServerDetailHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    TextView titleText;
    TextView subtitleText;
    TextView bodyText;
    ImageView coinsImage;
    final CallServerDetailAdapter adapter;


    public CallServerDetailHolder(CallServerDetailAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;

        this.coinsImage = ((ImageView) v.findViewById(R.id.iv_coins));
        this.titleText = ((TextView) v.findViewById(R.id.tv_title));
        this.subtitleText = ((TextView) v.findViewById(R.id.tv_subtitle));
        this.bodyText = ((TextView) v.findViewById(R.id.tv_body));

        if (!SessionUtils.isPrepaidClient()) {
            coinsImage.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
    }
}
