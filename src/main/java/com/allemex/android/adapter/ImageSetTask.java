/*
 * Runnable that applies a ready bitmap to an image view when it runs; since it changes a view, it
 * must run on the main thread.
 */
package com.allemex.android.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageSetTask implements Runnable {

    final CallDeviceAdapter adapter;
    final ImageView imageView;
    final Bitmap bitmap;

    ImageSetTask(CallDeviceAdapter adapter, ImageView imageView, Bitmap bitmap) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    /**
     * Sets a bitmap to the image.
     */
    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }

}
