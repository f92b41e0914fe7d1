package com.allemex.android.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Same as ImageUtils.setDrawable.
 */
public class ImageUtil {
    public static void setIconDrawable(ImageView imageView, Drawable drawable) {
        ImageUtils.setDrawable(imageView, drawable);
    }
}
