package com.allemex.android.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Posted by ContactShareSendAdapter to set the bitmap on the image view once the handler runs it.
 */
class SendImageBitmapSetter implements Runnable {

    final ContactShareSendAdapter adapter;
    final ImageView imageView;
    final Bitmap bitmap;

    SendImageBitmapSetter(ContactShareSendAdapter adapter, ImageView imageView, Bitmap bitmap) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.imageView.setImageBitmap(this.bitmap);
    }
}
