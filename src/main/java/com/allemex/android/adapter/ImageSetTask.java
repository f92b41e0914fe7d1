package com.allemex.android.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Views may only be changed on the UI thread, so this must be posted there rather than run on a
 * worker thread.
 */
class ImageSetTask implements Runnable {

    final CallDeviceAdapter loader;
    final ImageView imageView;
    final Bitmap bitmap;

    ImageSetTask(CallDeviceAdapter loader, ImageView iv, Bitmap bitmap) {
        this.loader = loader;
        imageView = iv;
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
