/*
 * Sets a drawable on an ImageView in one call; passing null clears the image, as setImageDrawable
 * does.
 */
package com.allemex.android.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a drawable (flag, SIM logo, menu icon) in an ImageView.
 */
public class ImageUtils {
    public static void setIconDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
