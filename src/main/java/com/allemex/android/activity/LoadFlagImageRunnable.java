/*
 * Runnable that shows a country's flag in the given ImageView. It looks up a drawable resource
 * whose name is built from the country code and falls back to the default voi_zz drawable on any
 * exception. The view is made visible on both paths.
 */
package com.allemex.android.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.allemex.android.util.ImageUtils;

import java.util.Locale;

class LoadFlagImageRunnable implements Runnable {
    final com.allemex.android.activity.RateChangeActivity activity;
    final String countryCode;
    final android.widget.ImageView imageView;

    LoadFlagImageRunnable(com.allemex.android.activity.RateChangeActivity mactivity, String s, android.widget.ImageView imageView1) {
        activity = mactivity;
        countryCode = s;
        imageView = imageView1;
    }

    @Override
    public void run() {
        try {
            // e.g. code "MX" gives "voi_mx". Locale.ROOT keeps the lowercasing independent of the
            // device language.
            String resName = ("voi_"+countryCode).toLowerCase(Locale.ROOT);
            // getIdentifier returns 0 for an unknown name, and getDrawable then throws
            // Resources.NotFoundException, which sends control to the fallback.
            int resId = activity.getResources().getIdentifier(resName, "drawable", activity.getPackageName());
            final Drawable flagIcon = ContextCompat.getDrawable(activity.getApplicationContext(), resId);
            ImageUtils.setIconDrawable(imageView, flagIcon);
            imageView.setVisibility(android.view.View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // If voi_zz is missing as well, the exception thrown here is not caught and leaves
            // run.
            final int defaultId = activity.getResources().getIdentifier("voi_zz", "drawable", activity.getPackageName());
            final Drawable flagIcon = ContextCompat.getDrawable(activity.getApplicationContext(), defaultId);
            ImageUtils.setIconDrawable(imageView, flagIcon);
            imageView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
