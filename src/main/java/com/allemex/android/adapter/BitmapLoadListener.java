/*
 * Volley success callback for a notification avatar request: it puts the downloaded bitmap into
 * the row's circular avatar view. NotificationAdapter creates one per request, paired with an
 * ErrorImageListener.
 */
package com.allemex.android.adapter;

import android.graphics.Bitmap;

import com.android.volley.Response;

import de.hdodenhof.circleimageview.CircleImageView;

class BitmapLoadListener implements Response.Listener<Bitmap> {

    final CircleImageView avatarView;
    final NotificationAdapter adapter;

    BitmapLoadListener(NotificationAdapter adapter, CircleImageView avatarView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
    }

    @Override
    public void onResponse(Bitmap response) {
        avatarView.setImageBitmap(response);
    }

}
