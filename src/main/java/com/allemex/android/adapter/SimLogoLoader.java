/*
 * Runs on the Handler after a SIM row is bound. It shows the drawable named after the SIM's
 * country region in the row's logo view, or hides that view when no drawable can be loaded.
 */
package com.allemex.android.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.allemex.android.util.ImageUtils;

import java.util.Locale;

class SimLogoLoader implements Runnable {
    final SimAdapter adapter;
    final String countryCode;
    final ImageView logoView;

    SimLogoLoader(SimAdapter adapter, String countryCode, ImageView logoView) {
        this.adapter = adapter;
        this.countryCode = countryCode;
        this.logoView = logoView;
    }

    @Override
    public void run() {

        try {

            // For example, region MX gives voi_mx once lower-cased. Locale.ROOT keeps that mapping
            // the same on every device locale.
            String resourceName = "voi_" + countryCode;

            // getIdentifier returns 0 when no drawable has that name. getDrawable then throws,
            // which sends control to the catch.
            int drawableResourceId = adapter.context.getResources().getIdentifier(resourceName.toLowerCase(Locale.ROOT), "drawable", adapter.context.getPackageName());
            Drawable logoDrawable = ContextCompat.getDrawable(adapter.context, drawableResourceId);
            ImageUtils.setIconDrawable(logoView, logoDrawable);
            logoView.setVisibility(View.VISIBLE);

        }catch (Exception e){
            // INVISIBLE hides a missing logo but keeps its space, so the row layout does not
            // shift.
            e.printStackTrace();
            logoView.setVisibility(View.INVISIBLE);
        }

    }
}
