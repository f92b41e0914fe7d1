/*
 * Runnable that holds an ImageView and a bitmap that is already decoded, and applies the bitmap
 * when it runs. Because it touches a view, it must run on the thread that owns that view.
 */
package com.allemex.android.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Only sets an already decoded bitmap when the posted task runs; no decoding happens here.
 */
class CallLogImageSetter implements Runnable{
    final CallLogAdapter adapter;
    final ImageView imageView;
    final Bitmap bitmap;

    CallLogImageSetter(CallLogAdapter adapter, ImageView imageView, Bitmap bitmap){
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Cargar la imagen en la vista
        imageView.setImageBitmap(bitmap);
    }
}
