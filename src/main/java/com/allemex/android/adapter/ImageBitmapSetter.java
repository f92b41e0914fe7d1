/*
 * Runnable that ContactShareReceiveAdapter posts to a Handler; when run, it puts the stored bitmap
 * into the stored ImageView on the thread of that Handler.
 */
package com.allemex.android.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageBitmapSetter implements Runnable {

    final ContactShareReceiveAdapter adapter;
    final ImageView imageView;
    final Bitmap bitmap;

    ImageBitmapSetter(ContactShareReceiveAdapter adapter, ImageView imageView, Bitmap bitmap) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.imageView.setImageBitmap(this.bitmap);
    }
}
