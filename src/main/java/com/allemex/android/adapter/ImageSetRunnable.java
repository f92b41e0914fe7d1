/*
 * Runnable that sets a stored bitmap on an ImageView, which lets ContactAdapter post the image
 * update through a Handler instead of setting it inline.
 */
package com.allemex.android.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageSetRunnable implements Runnable {
    final ContactAdapter adapter;
    final ImageView imageView;
    final Bitmap bitmap;

    ImageSetRunnable(ContactAdapter adapter, ImageView imageView, Bitmap bitmap) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }
}
