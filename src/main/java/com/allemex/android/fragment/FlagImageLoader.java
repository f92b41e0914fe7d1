/*
 * Posted to the fragment's handler, it shows the flag for a code by resolving a drawable named
 * from that code in the app package and setting it on the given view.
 */
package com.allemex.android.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.allemex.android.util.ImageUtils;

import java.util.Locale;

class FlagImageLoader implements Runnable {
    final DialerFragment dialer;
    final String flagCode;
    final ImageView flagView;

    FlagImageLoader(DialerFragment dialer, String flagCode, ImageView flagView) {
        this.dialer = dialer;
        this.flagCode = flagCode;
        this.flagView = flagView;
    }

    @Override
    public void run() {
        try {
            String resourceName = "voi_" + flagCode;
            // Lowercasing makes the name a valid resource name; for example "ES" becomes "voi_es".
            resourceName = resourceName.toLowerCase(Locale.ROOT);

            int drawableId = dialer.getActivity().getResources().getIdentifier(resourceName, "drawable", dialer.getActivity().getPackageName());
            Drawable flagDrawable = ContextCompat.getDrawable(dialer.getActivity().getApplicationContext(), drawableId);
            ImageUtils.setIconDrawable(flagView, flagDrawable);

            dialer.flagImage.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure lands here, and INVISIBLE hides the flag but keeps its layout space,
            // so the prefix does not shift.
            dialer.flagImage.setVisibility(View.INVISIBLE);
        }

    }
}
