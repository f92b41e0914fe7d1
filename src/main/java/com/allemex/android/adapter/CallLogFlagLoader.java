/*
 * Runnable that shows a country flag in a call log row's image view. It uses the adapter's context
 * to look the drawable up by name and resolve it.
 */
package com.allemex.android.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.allemex.android.util.ImageUtils;

/**
 * Resolves a drawable named "voi_" plus the lower-cased country code, then hands it to
 * ImageUtils.setIconDrawable. For example, "MX" gives voi_mx.
 */
class CallLogFlagLoader implements Runnable {
    final CallLogAdapter adapter;
    final String countryCode;
    final ImageView logoView;

    CallLogFlagLoader(CallLogAdapter adapter, String countryCode, ImageView logoView) {
        this.adapter = adapter;
        this.countryCode = countryCode;
        this.logoView = logoView;
    }

    @Override
    public void run() {

        try {

            // countryCode is concatenated as given, so a null code gives "voi_null", which is then
            // looked up like any other name.
            String resourceName = "voi_" + countryCode;

            // No match gives id 0. getDrawable then throws, and the catch hides the flag view.
            int drawableResourceId = adapter.context.getResources().getIdentifier(resourceName.toLowerCase(), "drawable", adapter.context.getPackageName());
            Drawable logoDrawable = ContextCompat.getDrawable(adapter.context, drawableResourceId);
            ImageUtils.setIconDrawable(logoView, logoDrawable);
            // Reached only when both the lookup and the drawable assignment have succeeded.
            logoView.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
            // INVISIBLE rather than GONE, so the row keeps the flag's space and its layout does
            // not shift.
            logoView.setVisibility(View.INVISIBLE);
        }

    }
}
