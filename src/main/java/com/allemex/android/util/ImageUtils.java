package com.allemex.android.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a drawable (flag, SIM logo, menu icon) in an ImageView. setDrawable is the one method;
 * the other names are the ones some callers use for it.
 */
public class ImageUtils {
    public static void setDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public static void setImage(ImageView imageView, Drawable drawable) {
        setDrawable(imageView, drawable);
    }

    public static void setCountryImage(ImageView imageView, Drawable drawable) {
        setDrawable(imageView, drawable);
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        setDrawable(imageView, drawable);
    }

    public static void setIconDrawable(ImageView imageView, Drawable drawable) {
        setDrawable(imageView, drawable);
    }

    public static void setSimCountryImage(ImageView imageView, Drawable drawable) {
        setDrawable(imageView, drawable);
    }
}
