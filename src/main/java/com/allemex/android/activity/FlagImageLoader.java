/*
 * Loads a country flag drawable into an ImageView by building a resource name from the country
 * code. When that lookup fails, it uses a generic flag instead, and the view ends up visible
 * either way.
 */
package com.allemex.android.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.allemex.android.util.ImageUtils;

import java.util.Locale;

class FlagImageLoader implements Runnable {
    final RateDetailActivity activity;
    final String countryCode;
    final ImageView imageView;

    FlagImageLoader(RateDetailActivity rateDetailActivity, String str, ImageView imageView) {
        this.activity = rateDetailActivity;
        this.countryCode = str;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // Lowercasing with Locale.ROOT gives the same name on every device locale, so "ES"
            // gives voi_es. A name with no drawable yields identifier 0, getDrawable throws on it,
            // and control passes to the catch.
            Drawable images = android.support.v4.content.ContextCompat.getDrawable(this.activity.getApplicationContext(), this.activity.getResources().getIdentifier(("voi_" + this.countryCode).toLowerCase(Locale.ROOT), "drawable", this.activity.getPackageName()));
            ImageUtils.setIconDrawable(this.imageView, images);
            // The view is shown on both paths.
            this.imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the generic flag.
            ImageUtils.setIconDrawable(this.imageView, android.support.v4.content.ContextCompat.getDrawable(this.activity.getApplicationContext(), this.activity.getResources().getIdentifier("voi_zz", "drawable", this.activity.getPackageName())));
            this.imageView.setVisibility(View.VISIBLE);
        }
    }
}
