/*
 * Volley success callback for MyAccountFragment's profile image request. It puts the decoded
 * bitmap into the circular image view given at construction.
 */
package com.allemex.android.fragment;

import android.graphics.Bitmap;

import com.android.volley.Response;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileImageLoadListener implements Response.Listener<Bitmap> {
    final CircleImageView imageView;
    final MyAccountFragment myAccountFragment;

    ProfileImageLoadListener(MyAccountFragment myAccountFragment, CircleImageView circleImageView) {
        this.myAccountFragment = myAccountFragment;
        this.imageView = circleImageView;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
