/*
 * Shows a country flag beside a phone number by building a drawable resource name from a code and
 * looking it up in the app's resources. It also shows the info button only for prepaid sessions.
 * Any failure in the lookup falls back to a fixed flag drawable and hides the info button. It
 * touches views, so whoever runs it must do so on the main thread.
 */
package com.allemex.android.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.allemex.android.app.SessionUtils;
import com.allemex.android.util.ImageUtils;

import java.util.Locale;

/**
 * Executes a task for getting flag images based on country iso code
 */
class FlagImageLoader implements Runnable {

    final String flagName;
    final ImageView flagView;
    final NumberViewHolder holder;
    final PhoneContactAdapter adapter;

    FlagImageLoader(final PhoneContactAdapter adapter, String flagName, ImageView flagView, NumberViewHolder holder) {
        this.adapter = adapter;
        this.flagName = flagName;
        this.flagView = flagView;
        this.holder = holder;
    }

    /**
     * Takes the corresponding flag from the drawable directory using the ISO country code value
     */
    @Override
    public void run() {
        String flag = flagName;
        try {
            // Locale.ROOT keeps the lowercasing independent of the device language, so "MX" always
            // becomes "voi_mx".
            flag = ("voi_" + flagName).toLowerCase(Locale.ROOT);
            // getIdentifier returns 0 for an unknown name, and getDrawable then throws for id 0,
            // which sends control to the catch block.
            int flagResourceId = adapter.context.getResources().getIdentifier(flag, "drawable", adapter.context.getPackageName());
            final Drawable image = ContextCompat.getDrawable(adapter.context, flagResourceId);
            ImageUtils.setIconDrawable(flagView, image);
            flagView.setVisibility(View.VISIBLE);
            //Setting info button visibility
            if (SessionUtils.isPrepaidClient()){
                holder.infoButton.setVisibility(View.VISIBLE);
                holder.infoButton.setVisibility(View.VISIBLE);
            }  else{
                holder.infoButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fixed fallback name used for any code that has no matching drawable.
            flag = "voi_zz";
            int flagResourceId = adapter.context.getResources().getIdentifier(flag, "drawable", adapter.context.getPackageName());
            final Drawable image = ContextCompat.getDrawable(adapter.context, flagResourceId);
            ImageUtils.setIconDrawable(flagView, image);
            flagView.setVisibility(View.VISIBLE);
            holder.infoButton.setVisibility(View.INVISIBLE);

        }
    }
}
