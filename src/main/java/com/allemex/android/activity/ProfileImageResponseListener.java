/*
 * Success callback for HomeActivity's profile picture request. The decoded bitmap goes straight
 * into the round image view and replaces whatever image it showed before.
 */
package com.allemex.android.activity;

import android.graphics.Bitmap;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileImageResponseListener implements com.android.volley.Response.Listener<Bitmap>
{
    final CircleImageView imageView;
    final HomeActivity homeActivity;

    ProfileImageResponseListener(final HomeActivity homeActivity, final CircleImageView imageView) {
        this.homeActivity = homeActivity;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
